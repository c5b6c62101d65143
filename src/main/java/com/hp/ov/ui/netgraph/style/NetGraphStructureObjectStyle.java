/*
 * Holds the style data for structure objects: a collapse rule, an optional tooltip, and lists of
 * labels and annotations. The data comes from a copy of another style, from parsed XML, or from
 * factory defaults, and it is written back out as XML. Each label and annotation mutator registers
 * a new child with the attached model before storing it. It unregisters any child that was
 * replaced or removed, and then calls notifyModelObjectChanged. override layers another style's
 * non-null values and list entries onto this one, and getRenderableInstance supplies the factory
 * collapse rule when the cached instance lacks one.
 */
package com.hp.ov.ui.netgraph.style;

import com.hp.ov.ui.netgraph.NetGraphModel;
import com.hp.ov.ui.netgraph.NetGraphModelObject;
import com.hp.ov.ui.netgraph.NetGraphObject;
import com.hp.ov.ui.netgraph.NetGraphParseException;
import com.hp.ov.ui.netgraph.common.NetGraphAnchorType;
import com.hp.ov.ui.netgraph.common.NetGraphCollapseRuleType;
import com.hp.ov.ui.netgraph.common.NetGraphExceptionList;
import com.hp.ov.ui.netgraph.common.NetGraphRelativeLayerType;
import com.hp.ov.ui.netgraph.data.NetGraphAnnotation;
import com.hp.ov.ui.netgraph.data.NetGraphAnnotationContainer;
import com.hp.ov.ui.netgraph.data.NetGraphAnnotationList;
import com.hp.ov.ui.netgraph.data.NetGraphLabel;
import com.hp.ov.ui.netgraph.data.NetGraphLabelContainer;
import com.hp.ov.ui.netgraph.data.NetGraphLabelList;
import com.hp.ov.ui.netgraph.data.NetGraphToolTip;
import com.hp.ov.ui.netgraph.key.NetGraphAnnotationKey;
import com.hp.ov.ui.netgraph.key.NetGraphLabelKey;
import com.hp.ov.ui.netgraph.key.NetGraphStructureStyleKey;
import com.hp.ov.ui.netgraph.utility.NetGraphUtility;
import com.hp.ov.ui.netgraph.utility.parser.XMLAttributeBucketList;
import com.hp.ov.ui.netgraph.utility.parser.XMLElementBucketList;

import org.w3c.dom.Element;

public abstract class NetGraphStructureObjectStyle extends NetGraphStyleObject implements
		NetGraphLabelContainer, NetGraphAnnotationContainer {

	/**
	 * Used by initializeToFactoryDefault and as the fallback that getRenderableInstance puts into
	 * a cached instance with no collapse rule.
	 */
	protected final static NetGraphCollapseRuleType factoryDefaultCollapseRule = NetGraphCollapseRuleType.CollapseWithLastGroup;

	// XML attributes
	private final static String COLLAPSE_RULE          = "collapseRule";

	// properties
	protected NetGraphCollapseRuleType  collapseRule;
	
	/**
	 * initializeNetGraphStructureObjectStyle replaces a null list with an empty one owned by this
	 * style, which is why the label methods call it without null checks.
	 */
	protected NetGraphLabelList         labelList;

	/**
	 * Null means no tooltip, and appendChildElementXML then writes no tooltip element.
	 */
	protected NetGraphToolTip           toolTip;

	protected NetGraphAnnotationList    annotationList;

	public NetGraphStructureObjectStyle() {
		super();
		// Passing all nulls yields empty label and annotation lists, no tooltip and a null
		// collapse rule.
		initializeNetGraphStructureObjectStyle(null, null, null, null);
	}

	public NetGraphStructureObjectStyle(NetGraphStructureStyleKey key) {
		super(key);
		initializeNetGraphStructureObjectStyle(null, null, null, null);
	}

	public NetGraphStructureObjectStyle(NetGraphStructureObjectStyle style) {
		super(style);
		// Both lists are rebuilt with this style as owner and the tooltip is copied, so the new
		// style shares none of them with the source; the collapse rule reference is passed as is.
		initializeNetGraphStructureObjectStyle(style.collapseRule, style.labelList
				== null ? null : new NetGraphLabelList(style.labelList,this), style.toolTip == null ? null
				: new NetGraphToolTip(style.toolTip), style.annotationList == null ? null
						: new NetGraphAnnotationList(style.annotationList,this));
	}

	public NetGraphStructureObjectStyle(Element element, NetGraphModel model, NetGraphExceptionList exceptionList) throws NetGraphParseException {
		super(element, model, exceptionList);
	}

	/**
	 * A null collapse rule or tooltip stays null, but null lists become new empty lists owned by
	 * this style.
	 */
	protected void initializeNetGraphStructureObjectStyle(NetGraphCollapseRuleType collapseRule, NetGraphLabelList labelList, NetGraphToolTip toolTip, NetGraphAnnotationList annotationList) {
		// property values
		this.collapseRule = collapseRule;

		this.toolTip = toolTip;

		this.labelList = labelList;
		if (this.labelList == null) {
			this.labelList = new NetGraphLabelList(this);
		}

		this.annotationList = annotationList;
		if (this.annotationList == null) {
			this.annotationList = new NetGraphAnnotationList(this);
		}
	}

	// Methods

	public boolean isEquivalentTo(NetGraphObject modelObject) {
		// True only when the base comparison passes and the collapse rule, tooltip, label list and
		// annotation list all match.
		if (super.isEquivalentTo(modelObject)) {
			NetGraphStructureObjectStyle structureObjectStyle = (NetGraphStructureObjectStyle) modelObject;
			if (NetGraphUtility.equals(collapseRule, structureObjectStyle.collapseRule) && NetGraphUtility
					.areEquivalent(toolTip, structureObjectStyle.toolTip) && labelList.isEquivalentTo(structureObjectStyle.labelList) && annotationList
					.isEquivalentTo(structureObjectStyle.annotationList)) {
				return true;
			}
		}
		return false;
	}

	// Property access

	public NetGraphCollapseRuleType getCollapseRule() {
		return collapseRule;
	}

	/**
	 * Returns the previous rule. The comparison is by reference, so setting the rule already held
	 * returns it without notifying.
	 */
	public NetGraphCollapseRuleType setCollapseRule(NetGraphCollapseRuleType collapseRule) {
		NetGraphCollapseRuleType oldCollapseRule = this.collapseRule;
		if (this.collapseRule != collapseRule) {
			this.collapseRule = collapseRule;
			notifyModelObjectChanged();
		}
		return oldCollapseRule;
	}

	public NetGraphToolTip getToolTip() {
		return toolTip;
	}

	/**
	 * Unlike setCollapseRule, this notifies even when the same tooltip is passed again.
	 */
	public NetGraphToolTip setToolTip(NetGraphToolTip toolTip) {
		NetGraphToolTip oldToolTip = this.toolTip;
		this.toolTip = toolTip;
		notifyModelObjectChanged();
		return oldToolTip;
	}

	// Label implementation

	public void addLabel(NetGraphLabel label) {
		// Null labels are ignored. A label is registered with the model, when there is one, before
		// it joins the list, and every non-null add notifies.
		if (label != null) {
			if (model != null) {
				NetGraphObject.addObjectToModel(label, model);
			}
			labelList.add(label);
			notifyModelObjectChanged();
		}
	}

	public NetGraphLabel addLabel(String anchor) {
		NetGraphLabel label = null;
		// A null anchor creates nothing and returns null.
		if (anchor != null) {
			label = new NetGraphLabel(anchor);
			addLabel(label);
		}
		return label;
	}

	public NetGraphLabel addLabel(String anchor, String text) {
		NetGraphLabel label = null;
		// Both anchor and text must be non-null, or null is returned with nothing added.
		if (anchor != null && text != null) {
			label = new NetGraphLabel(anchor, text);
			addLabel(label);
		}
		return label;
	}

	public NetGraphLabel getLabel(NetGraphLabelKey labelKey) {
		return labelList.get(labelKey);
	}

	public NetGraphLabel[] getLabels(NetGraphAnchorType anchorType) {
		return labelList.get(anchorType);
	}

	public NetGraphLabel[] getLabels() {
		return labelList.toArray();
	}

	public NetGraphLabel setLabel(NetGraphLabelKey labelKey, NetGraphLabel label) {
		NetGraphLabel oldLabel = null;
		// Returns the label that was previously at the key, or null. The old label is unregistered
		// and a change is notified only when set reports a different previous label.
		if (label != null && labelKey != null) {
			if (model != null) {
				NetGraphObject.addObjectToModel(label, model);
			}
			oldLabel = labelList.set(labelKey, label);
			if (oldLabel != null && oldLabel != label) {
				if (model != null) {
					NetGraphObject.removeObjectFromModel(oldLabel, model);
				}
				notifyModelObjectChanged();
			}
		}
		return oldLabel;
	}

	public NetGraphLabel removeLabel(NetGraphLabel label) {
		NetGraphLabel oldLabel = null;
		if (label != null) {
			// Unregistering and notification happen only when the list actually held the label.
			oldLabel = labelList.remove(label);
			if (oldLabel != null) {
				if (model != null) {
					NetGraphObject.removeObjectFromModel(oldLabel, model);
				}
				notifyModelObjectChanged();
			}
		}
		return oldLabel;
	}

	public NetGraphLabel removeLabel(NetGraphLabelKey labelKey) {
		NetGraphLabel label = null;
		if (labelKey != null) {
			// A key with no label returns null and leaves the model and listeners untouched.
			label = labelList.remove(labelKey);
			if (label != null) {
				if (model != null) {
					NetGraphObject.removeObjectFromModel(label, model);
				}
				notifyModelObjectChanged();
			}
		}
		return label;
	}

	public NetGraphLabel[] removeLabels(NetGraphAnchorType anchorType) {
		NetGraphLabel[] anchorList = null;
		if (anchorType != null) {
			// Removes every label at the anchor. Null entries in the returned array are skipped,
			// and one notification covers the whole batch, sent only if at least one label was
			// removed.
			anchorList = labelList.remove(anchorType);
			if (anchorList != null) {
				boolean removed = false;
				for (int i = 0; i < anchorList.length; i++) {
					if (anchorList[i] != null) {
						if (model != null) {
							NetGraphObject.removeObjectFromModel(anchorList[i], model);
						}
						removed = true;
					}
				}
				if (removed) {
					notifyModelObjectChanged();
				}
			}
		}
		return anchorList;
	}

	// Annotation implementation

	public void addAnnotation(NetGraphAnnotation annotation) {
		// The annotation methods follow the same registration, replacement and notification rules
		// as the label methods above.
		if (annotation != null) {
			if (model != null) {
				NetGraphObject.addObjectToModel(annotation, model);
			}
			annotationList.add(annotation);
			notifyModelObjectChanged();
		}
	}

	public NetGraphAnnotation getAnnotation(NetGraphAnnotationKey annotationKey) {
		return annotationList.get(annotationKey);
	}

	public NetGraphAnnotation[] getAnnotations() {
		return annotationList.toArray();
	}

	public NetGraphAnnotation[] getAnnotations(NetGraphRelativeLayerType relativeLayerType) {
		return annotationList.get(relativeLayerType);
	}

	public NetGraphAnnotation setAnnotation(NetGraphAnnotationKey annotationKey, NetGraphAnnotation annotation) {
		NetGraphAnnotation oldAnnotation = null;
		if (annotation != null && annotationKey != null) {
			if (model != null) {
				NetGraphObject.addObjectToModel(annotation, model);
			}
			oldAnnotation = annotationList.set(annotationKey, annotation);
			if (oldAnnotation != null && oldAnnotation != annotation) {
				if (model != null) {
					NetGraphObject.removeObjectFromModel(oldAnnotation, model);
				}
				notifyModelObjectChanged();
			}
		}
		return oldAnnotation;
	}

	public NetGraphAnnotation removeAnnotation(NetGraphAnnotation annotation) {
		NetGraphAnnotation oldAnnotation = null;
		if (annotation != null) {
			oldAnnotation = annotationList.remove(annotation);
			if (oldAnnotation != null) {
				if (model != null) {
					NetGraphObject.removeObjectFromModel(oldAnnotation, model);
				}
				notifyModelObjectChanged();
			}
		}
		return oldAnnotation;
	}

	public NetGraphAnnotation removeAnnotation(NetGraphAnnotationKey annotationKey) {
		NetGraphAnnotation annotation = null;
		if (annotationKey != null) {
			annotation = annotationList.remove(annotationKey);
			if (annotation != null) {
				if (model != null) {
					NetGraphObject.removeObjectFromModel(annotation, model);
				}
				notifyModelObjectChanged();
			}
		}
		return annotation;
	}

	// NetGraphModelObject implementation

	protected NetGraphModelObject override(NetGraphModelObject modelObject) {
		// Overriding layers the given style onto this one: non-null scalar values replace this
		// style's values, and list entries are appended.
		if (!(modelObject instanceof NetGraphStructureObjectStyle)) {
			throw new IllegalArgumentException("modelObject is not of type NetGraphStructureObjectStyle");
		}

		// The base call merges auxiliary data, adopts the other style's model if this one has
		// none, and clears the empty flag.
		super.override(modelObject);

		NetGraphStructureObjectStyle structureObjectStyle = (NetGraphStructureObjectStyle) modelObject;

		if (structureObjectStyle.collapseRule != null) {
			collapseRule = structureObjectStyle.collapseRule;
		}

		// Labels are added to the existing list rather than replacing it. For example, two
		// existing labels plus one from the overriding style leave three, each copied with this
		// style as owner.
		if (structureObjectStyle.labelList.size() > 0) {
			labelList.addAll(new NetGraphLabelList(structureObjectStyle.labelList,this));
		}

		if (structureObjectStyle.toolTip != null) {
			// A copy is taken, so the two styles never share one instance.
			toolTip = new NetGraphToolTip(structureObjectStyle.toolTip);
		}

		if (structureObjectStyle.annotationList.size() > 0) {
			annotationList.addAll(new NetGraphAnnotationList(structureObjectStyle.annotationList,this));
		}

		// Returns this style itself, now holding the merged values.
		return this;
	}

	protected void initializeToFactoryDefault() {
		// The lists are cleared in place rather than replaced, so they stay owned by this style.
		collapseRule = factoryDefaultCollapseRule;
		toolTip = null;
		labelList.clear();
		annotationList.clear();
	}

	protected NetGraphModelObject getRenderableInstance() {
		// Only the first call builds the cached instance; later calls return the same object until
		// the cache is reset.
		if (cachedRenderableInstance == null) {
			super.getRenderableInstance();
			NetGraphStructureObjectStyle structureObjectStyle = (NetGraphStructureObjectStyle) cachedRenderableInstance;

			// Fills a missing collapse rule on the cached copy only, so this style's own null
			// collapse rule stays unchanged.
			if (structureObjectStyle.collapseRule == null) {
				structureObjectStyle.collapseRule = factoryDefaultCollapseRule;
			}
		}
		return cachedRenderableInstance;
	}

	protected void addedToModel(NetGraphModel model) {
		super.addedToModel(model);

		// Labels and annotations join the model together with the style, and removedFromModel
		// takes them out again in the same order.
		NetGraphObject.addListToModel(labelList, model);

		NetGraphObject.addListToModel(annotationList, model);
	}

	protected void removedFromModel(NetGraphModel model) {
		super.removedFromModel(model);

		NetGraphObject.removeListFromModel(labelList, model);

		NetGraphObject.removeListFromModel(annotationList, model);
	}

	protected void parse(XMLAttributeBucketList attributeList, XMLElementBucketList elementList, Element element, NetGraphModel model, NetGraphExceptionList exceptionList) throws NetGraphParseException {
		super.parse(attributeList, elementList, element, model, exceptionList);

		// A missing attribute leaves the rule null. An unparsable value records the exception and
		// also leaves it null, so parsing continues.
		NetGraphCollapseRuleType collapseRule = null;
		String collapseRuleAttribute = attributeList.getValue(COLLAPSE_RULE);
		if (collapseRuleAttribute != null) {
			try {
				collapseRule = NetGraphCollapseRuleType.parse(collapseRuleAttribute);
			} catch (NetGraphParseException e) {
				exceptionList.add(e);
			}
		}

		NetGraphLabelList labelList = null;
		Element[] labelListElements = elementList.getValue(NetGraphLabel.xmlElementName());
		// With no label elements the list stays null here, and
		// initializeNetGraphStructureObjectStyle turns it into an empty list.
		if (labelListElements != null) {
			labelList = new NetGraphLabelList(this);
			labelList.populate(labelListElements, model, exceptionList);
		}

		NetGraphToolTip toolTip = null;
		Element[] toolTipElements = elementList.getValue(NetGraphToolTip.xmlElementName());
		// Only the first tooltip element is parsed. With three tooltip elements, the first becomes
		// the tooltip and a single extra exception is recorded.
		if (toolTipElements != null && toolTipElements.length >= 1) {
			try {
				toolTip = new NetGraphToolTip(toolTipElements[0], exceptionList);
			} catch (NetGraphParseException e) {
				exceptionList.add(e);
			}

			if (toolTipElements.length > 1) {
				exceptionList.add(new NetGraphParseException("There should be exactly one " + NetGraphToolTip.xmlElementName()));
			}
		}

		NetGraphAnnotationList annotationList = null;
		Element[] annotationListElements = elementList.getValue(NetGraphAnnotation.xmlElementName());
		if (annotationListElements != null) {
			annotationList = new NetGraphAnnotationList(this);
			annotationList.populate(annotationListElements, model, exceptionList);
		}

		// Applies the parsed values last, replacing whatever the fields held before.
		initializeNetGraphStructureObjectStyle(collapseRule, labelList, toolTip,
				annotationList);
	}

	protected void appendAttributeXML(StringBuffer parent) {
		super.appendAttributeXML(parent);

		// A null rule writes no attribute, so the style parses back with a null rule and rendering
		// falls back to the factory default.
		if (collapseRule != null) {
			appendAttributeXML(parent, COLLAPSE_RULE, collapseRule.toString());
		}
	}

	protected void appendChildElementXML(StringBuffer parent, int indentation) {
		super.appendChildElementXML(parent, indentation);

		// Children are written one level deeper than this element, in the order labels, tooltip,
		// annotations.
		labelList.toXML(parent, indentation + 1);

		if (toolTip != null) {
			toolTip.toXML(parent, indentation + 1);
		}

		annotationList.toXML(parent, indentation + 1);
	}
}
