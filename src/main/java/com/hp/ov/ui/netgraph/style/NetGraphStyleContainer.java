/*
 * Defines a store of style objects that all belong to one style class. Styles can be looked up,
 * added, removed and replaced by key, XML id or instance, and the store also serves style stacks,
 * a composite style and the factory and user default styles.
 */
package com.hp.ov.ui.netgraph.style;

import com.hp.ov.ui.netgraph.key.NetGraphStyleKey;

import java.io.Serializable;

public interface NetGraphStyleContainer extends Serializable {
	/**
	 * NetGraphStyleObject.isUserDefault compares a style key's string form against this value.
	 */
	public static final String  USER_DEFAULT_STYLE_ID = "DEFAULT";

	public static final String  ID_PATH_SEPARATOR = ".";

	/**
	 * Evaluates to "CURRENT" followed by the separator, so "CURRENT.".
	 */
	public static final String  CURRENT_STYLE_ID_PREFIX = "CURRENT" + ID_PATH_SEPARATOR;

	public NetGraphStyleObject getCompositeStyle();

	public NetGraphStyleObject getFactoryDefaultStyle();

	public NetGraphStyleObject getUserDefaultStyle();

	public boolean useUserDefaultStyle();

	public Class getStyleKeyClass();

	/**
	 * createEmptyStyle instantiates this class reflectively, so it must have an accessible
	 * no-argument constructor.
	 */
	public Class getStyleClass();

	public NetGraphStyleObject[] initializeStyleStack(NetGraphStyleObject[] styleStack);

	public NetGraphStyleObject[] initializeStyleStack(NetGraphStyleKey[] styleKeyStack);

	public void bubbleUp(NetGraphStyleKey styleKey);

	public void bubbleUp(NetGraphStyleObject style);

	public NetGraphStyleObject[] getAllStyles();

	public NetGraphStyleObject getStyle(NetGraphStyleKey styleKey);

	public NetGraphStyleObject getStyle(String xmlId);

	public NetGraphStyleObject[] getAllCurrentStyles();

	public boolean hasStyle(NetGraphStyleKey styleKey);

	public boolean hasStyle(NetGraphStyleObject style);

	public void addStyle(NetGraphStyleObject namedStyle);

	public NetGraphStyleObject addStyle(NetGraphStyleKey styleKey);

	public NetGraphStyleObject addStyle(String xmlId);

	public NetGraphStyleObject addStyle(long instanceId);

	public void addAllStyles(NetGraphStyleObject[] namedStyleStack);

	public NetGraphStyleObject[] addAllStyles(NetGraphStyleKey[] styleKeyStack);

	public NetGraphStyleObject removeStyle(NetGraphStyleKey styleKey);

	public NetGraphStyleObject removeStyle(NetGraphStyleObject style);

	public NetGraphStyleObject[] removeAllStyles();

	public NetGraphStyleObject replaceStyle(NetGraphStyleKey styleKey, NetGraphStyleObject newStyle);

	public NetGraphStyleObject replaceStyle(NetGraphStyleObject oldStyle, NetGraphStyleObject newStyle);
}
