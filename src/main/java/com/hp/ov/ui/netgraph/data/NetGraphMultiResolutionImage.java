/*
 * Keeps a table of image URIs keyed by pixel size and returns the image whose listed size is
 * nearest a requested size. Entries are added or removed with add and remove, and getImage picks a
 * key through getMatchingSize, comparing widths or heights first as the precedence flag says. It
 * then looks the URI up, both as stored and resolved against baseURI, in the shared image
 * repository, and loads it from the URI when the repository lacks it. Any failure yields the
 * repository's "image not found" image and reports an error, so callers always get an Image back.
 */
package com.hp.ov.ui.netgraph.data;

import com.hp.ov.ui.netgraph.NetGraphException;
import com.hp.ov.ui.netgraph.common.NetGraphExceptionList;
import com.hp.ov.ui.netgraph.common.NetGraphImageRepository;
import com.hp.ov.ui.netgraph.utility.NetGraphErrorHandler;
import com.hp.ov.ui.netgraph.utility.URIReader;

import java.awt.Dimension;
import java.awt.Image;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

//
// This class exists to provide a way to get a best-size image from a number of size/location pairs
//
public class NetGraphMultiResolutionImage implements Serializable {

    // Definitions
    protected static final int smallestDimension = 0;
    /**
     * getLargestImage asks for this size, so it gets the entry nearest 10000x10000, which is the
     * largest entry when all listed sizes are below it.
     */
    protected static final int largestDimension = 10000;

    // Global Constants
    protected static final boolean defaultWidthPrecedesHeight = true;

    // Instance Variables
    protected Hashtable uriList;    // key is size, value is URI
    /**
     * Decides which axis getMatchingSize matches on: true picks the entry with the closest width,
     * false the one with the closest height.
     */
    protected boolean widthPrecedesHeight;
    /**
     * Prefix passed to URIReader.makeURI to build the full URI tried after the stored URI; null
     * until setBaseURI is called.
     */
    protected String baseURI;

    // Shared image repository
    protected static final NetGraphImageRepository imageRepository = NetGraphImageRepository.getInstance();

    /**
     * uriList stays null until the first add, so getImage on such an object goes straight to the
     * broken image.
     */
    public NetGraphMultiResolutionImage() {
        widthPrecedesHeight = defaultWidthPrecedesHeight;
        baseURI = null;
        uriList = null;
    }

    /**
     * The constructor rejects null for either argument, because the pair becomes the first table
     * entry and Hashtable keys and values cannot be null.
     */
    public NetGraphMultiResolutionImage(Dimension initialSize, String initialURI) {
        if (initialSize == null) {
            throw new IllegalArgumentException("null size");
        }
        if (initialURI == null) {
            throw new IllegalArgumentException("null uri");
        }
        widthPrecedesHeight = defaultWidthPrecedesHeight;
        baseURI = null;

        uriList = new Hashtable();
        uriList.put(initialSize, initialURI);
    }

    public void add(Dimension size, String uri) {
        if (size == null) {
            throw new IllegalArgumentException("null size");
        }
        if (uri == null) {
            throw new IllegalArgumentException("null uri");
        }

        if (uriList == null) {
            uriList = new Hashtable();
        }
        // Dimension compares by width and height, so adding a size already present replaces its
        // URI rather than adding a second entry.
        uriList.put(size, uri);
    }

    public void add(String uri) {
        if (uri == null) {
            throw new IllegalArgumentException("null uri");
        }

        if (uriList == null) {
            uriList = new Hashtable();
        }
        // The URI is stored under 0x0, so getSmallestImage finds it, and each call replaces the
        // URI from the previous call.
        uriList.put(new Dimension(smallestDimension, smallestDimension), uri);
    }

    //
    // Remove sizeToRemove and accompanying value from the list.
    //
    public String remove(Dimension sizeToRemove) {
        // Returns null when there is nothing to remove, as Hashtable.remove also does when the
        // size is not a key.
        if ((sizeToRemove == null) || (uriList == null)) {
            return null;
        }

        return (String) uriList.remove(sizeToRemove);
    }

    // How the best fit is selected
    public boolean getWidthPrecedesHeight() {
        return widthPrecedesHeight;
    }

    /**
     * Returns the previous setting so a caller can restore it later.
     */
    public boolean setWidthPrecedesHeight(boolean newWidthPrecedesHeight) {
        boolean oldWidthPrecedesHeight = widthPrecedesHeight;
        widthPrecedesHeight = newWidthPrecedesHeight;
        return oldWidthPrecedesHeight;
    }

    public boolean getHeightPrecedesWidth() {
        return !widthPrecedesHeight;
    }

    /**
     * Stores the inverse in widthPrecedesHeight, so this setter and setWidthPrecedesHeight change
     * the same flag.
     */
    public boolean setHeightPrecedesWidth(boolean newHeightPrecedesWidth) {
        boolean oldHeightPrecedesWidth = !widthPrecedesHeight;
        widthPrecedesHeight = !newHeightPrecedesWidth;
        return oldHeightPrecedesWidth;
    }

    public String getBaseURI() {
        return baseURI;
    }

    public String setBaseURI(String newBaseURI) {
        String oldBaseURI = baseURI;
        baseURI = newBaseURI;
        return oldBaseURI;
    }

    //
    // Return an image that is as close as possible to the size given.
    //
    public Image getSmallestImage()
            throws NetGraphException {
        // A 0x0 request matches the entry with the smallest width, or the smallest height when
        // height precedes.
        return getImage(new Dimension(smallestDimension, smallestDimension));
    }

    public Image getLargestImage()
            throws NetGraphException {
        return getImage(new Dimension(largestDimension, largestDimension));
    }

    public Image getImage(int width, int height)
            throws NetGraphException {
        return getImage(new Dimension(width, height));
    }

    public Image getImage(Dimension size)
            throws NetGraphException {
        Image image = null;

        // Collects the reasons for a failed lookup; reported when the broken image is used.
        NetGraphExceptionList errorList = new NetGraphExceptionList();

        // Null means no entry could be chosen: a null size, or a null or empty uriList.
        Dimension availableSize = getMatchingSize(size);
        if (availableSize != null) {
            String availableURI = (String) uriList.get(availableSize);
            String availableFullURI = URIReader.makeURI(baseURI, availableURI);
            // The stored URI is tried first, then the base-resolved one; the second repository
            // lookup is skipped when both strings are equal.
            image = imageRepository.get(availableURI);
            if ((image == null) && (!availableFullURI.equals(availableURI))) {
                errorList.add(new NetGraphException(availableURI + " not in repository"));
                image = imageRepository.get(availableFullURI);
            }

            if (image == null) {
                errorList.add(new NetGraphException(availableFullURI + " not in repository"));
                try {
                    // A loaded image is cached under the exact URI it was loaded from, so the next
                    // getImage finds it in the repository.
                    image = URIReader.loadImage(availableURI);
                    if (image != null) {
                        imageRepository.add(availableURI, image);
                    } // if image was loaded successfully
                } catch (NetGraphException urie) {
                    errorList.add(urie);
                    image = null;
                }
            } // if first try didn't find the image

            if ((image == null) && (!availableFullURI.equals(availableURI))) {
                errorList.add(new NetGraphException(availableURI + " couldn't be loaded"));
                try {
                    image = URIReader.loadImage(availableFullURI);
                    if (image != null) {
                        imageRepository.add(availableFullURI, image);
                    } // if image was loaded successfully
                } catch (NetGraphException urie) {
                    errorList.add(urie);
                    image = null;
                }
            } // if second try didn't find the image

            if (image == null) {
                image = imageRepository.getImageNotFoundImage();
                // Both URIs are marked missing, so the error is reported only once per URI; later
                // calls still get the broken image but stay silent.
                if ((!imageRepository.isMissing(availableURI)) && (!imageRepository.isMissing(availableFullURI))) {
                    imageRepository.markAsMissing(availableURI);
                    imageRepository.markAsMissing(availableFullURI);
                    NetGraphErrorHandler.majorError("Image unavailable: will use broken image... " + errorList.toString());
                }
            } // if the 'image not found' image should be used
        } else {
            // This branch has no missing-marks, so it reports on every call.
            image = imageRepository.getImageNotFoundImage();
            NetGraphErrorHandler.majorError("Image unavailable: will use broken image... no size matching " + size);
        } // else no matching size (this happens if the uriList doesn't exist)

        return image;
    }

    //
    // Pick the listed size whose width (or height, depending on precedence) is closest to the size specified.
    //
    protected Dimension getMatchingSize(Dimension size) {
        Dimension matchingSize = null;

        if ((size != null) && (uriList != null)) {
            Enumeration e = uriList.keys();
            int widthResult;
            int heightResult;
            // Start values for the smallest difference seen; a key becomes a candidate only if its
            // difference is below the current value.
            int lowestX = 10000000;
            int lowestY = 10000000;
            Dimension closestWidthSize = null;
            Dimension closestHeightSize = null;
            while (e.hasMoreElements()) {
                Dimension currentSize = (Dimension) e.nextElement();
                if (currentSize != null) {
                    widthResult = currentSize.width - size.width;
                    if (widthResult < 0) {
                        widthResult = -widthResult;
                    }
                    // Strict comparison keeps the first key found on a tie, and that depends on
                    // Hashtable enumeration order.
                    if (widthResult < lowestX) {
                        lowestX = widthResult;
                        closestWidthSize = currentSize;
                    } // if found a new closest width

                    heightResult = currentSize.height - size.height;
                    if (heightResult < 0) {
                        heightResult = -heightResult;
                    }
                    if (heightResult < lowestY) {
                        lowestY = heightResult;
                        closestHeightSize = currentSize;
                    } // if found a new closest height
                }
            }

            // The fallback to the other axis applies only when no closest width or closest height
            // was recorded.
            if (widthPrecedesHeight) {
                if (closestWidthSize != null) {
                    matchingSize = closestWidthSize;
                } else {
                    matchingSize = closestHeightSize;
                }
            } else // height precedes width
            {
                if (closestHeightSize != null) {
                    matchingSize = closestHeightSize;
                } else {
                    matchingSize = closestWidthSize;
                }
            }
        } // if size and uriList are not null

        return matchingSize;
    }

} // class NetGraphMultiResolutionImage
