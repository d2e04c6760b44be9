/*
 * Static helpers that read and change which POI categories, POI sources and map content a
 * Mapviewer shows. They walk the category tree from PoiCategory and the source list from
 * PoiSource. The getters collect the ids or names of what the map currently shows. The show
 * methods match requested names against the entries and switch the matches on, returning whether
 * any matched. No state is kept between calls, since each call reads the current lists again from
 * the static PoiCategory, PoiSource and MapContent accessors.
 */
package de.velravik.android.api;

import de.velravik.android.api.enums.ComputationSite;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MapviewerExtensions {

	private static final String TAG = "MapviewerExtensions";

	/**
	 * Returns the type id strings of the direct subcategories of the category that PoiCategory
	 * reports as currently visible for this map; deeper levels are not included. A new list is
	 * built on each call, and a category with no direct subcategories gives an empty list.
	 */
	public static List<String> getVisiblePoiCategoryIds(Mapviewer mapviewer) {
		PoiCategory poiCat = PoiCategory.getCurrentlyVisibleCategory(mapviewer);
		List<String> visiblePoiCategories = new ArrayList<String>();
		for (PoiCategory cat:poiCat.getSubCategories()) {
			visiblePoiCategories.add(cat.getTypeIdStr());
		}
		return visiblePoiCategories;
	}

	/**
	 * Same walk as getVisiblePoiCategoryIds, but collects display names instead of type ids.
	 */
	public static List<String> getVisiblePoiCategoryNames(Mapviewer mapviewer) {
		PoiCategory poiCat = PoiCategory.getCurrentlyVisibleCategory(mapviewer);
		List<String> visiblePoiCategories = new ArrayList<String>();
		for (PoiCategory cat:poiCat.getSubCategories()) {
			visiblePoiCategories.add(cat.getName());
		}
		return visiblePoiCategories;
	}

	/**
	 * Checks each top-level source and then its direct children, and adds the name of each one the
	 * map reports as visible. In the result a parent's name comes before its children's names, in
	 * iteration order. A visible child whose parent is hidden is still listed.
	 */
	public static List<String> getVisiblePoiSourceNames(Mapviewer mapviewer) {
		PoiSource poiSource;
		List<String> visiblePoiSources = new ArrayList<String>();

		Iterator<PoiSource> sources = PoiSource.getPoiSources().iterator();
		while (sources.hasNext()) {
			poiSource = sources.next();
			Log.d(TAG, "getVisiblePoiSourceNames PoiSource: "+poiSource.getName()+" isVisible: "+mapviewer.isPoiSourceVisible(poiSource));
			if (mapviewer.isPoiSourceVisible(poiSource)) {
				visiblePoiSources.add(poiSource.getName());
			}
			// The hasNext probe skips the inner loop for sources without children.
			if (poiSource.getChildSources().iterator().hasNext()) {
				Iterator<PoiSource> childSources = poiSource.getChildSources().iterator();
				while (childSources.hasNext()) {
					PoiSource childSource = childSources.next();
					Log.d(TAG, "getVisiblePoiSourceNames ChildPoiSource: "+childSource.getName()+" isVisible: "+mapviewer.isPoiSourceVisible(childSource));
					if (mapviewer.isPoiSourceVisible(childSource)) {
						visiblePoiSources.add(childSource.getName());
					}
				}
			}
		}

		return visiblePoiSources;
	}
	
	/**
	 * Matches on the numeric type value. Each entry in MapContent.getMapContentList() whose type
	 * value equals mapContentType is passed to setMapContent in list order, so when several match,
	 * the last one is applied last. When none match, setMapContent is not called.
	 */
	public static void setMapContent(Mapviewer mapviewer, int mapContentType) {
		Iterator<MapContent> mcIt = MapContent.getMapContentList().iterator();
    	MapContent tmpContent;
    	while (mcIt.hasNext()) {
    		tmpContent = mcIt.next();
    		if (tmpContent.getType().getIntVal() == mapContentType) {
    			mapviewer.setMapContent(tmpContent);
    		}
    	}
	}

    /**
     * Switches on each child and grandchild of the top-level category whose name equals an entry
     * of categoryList. It returns true if at least one was switched on, and it does not hide
     * categories that don't match. Example: with categoryList ["Fuel"] and a grandchild named
     * "Fuel", only that grandchild is shown and the result is true.
     */
    public static boolean showPoiCategories(Mapviewer mapviewer, List<String> categoryList) {
    	PoiCategory top = PoiCategory.getToplevelCategory();
		Iterable<PoiCategory> subCategories = top.getSubCategories();
		boolean ret = false;

		// A null map returns false before any category is touched.
		if (mapviewer == null) {
			return false;
		}

		if (subCategories == null) {
			return false;
		}

		Iterator<PoiCategory> subCats = subCategories.iterator();
	    PoiCategory childCat;

	    while (subCats.hasNext()) {
			childCat = subCats.next();
		    Log.d(TAG, "showPoiCategories: Map: "+mapviewer.getName()+" Cats: "+childCat.getName()+" visible: "+mapviewer.isPoiCategoryVisible(childCat));
	        for (String catName : categoryList) {
	    	    Log.v(TAG, "showPoiCategories: catId "+catName+" Map: "+mapviewer.getName()+" Cats: "+childCat.getName()+" visible: "+mapviewer.isPoiCategoryVisible(childCat));
	        	// compareTo == 0 is an exact, case-sensitive match. break stops at the first
	        	// matching name, because the category is already shown by then.
	        	if (childCat.getName().compareTo(catName) == 0) {
		        		mapviewer.showPoiCategory(childCat, true);
		        		ret = true;
		                break;
	        	}
	        }

	        // The outer loop advances through subCats, so reusing childCat for the grandchildren
	        // does not change which child is visited next.
	        if (childCat.hasSubCategories()) {
	        	Iterator<PoiCategory> childSub = childCat.getSubCategories().iterator();
	        	while (childSub.hasNext()) {
	        		childCat = childSub.next();
	        		Log.d(TAG, "showPoiCategories: subCategory Map: "+mapviewer.getName()+"Cats: "+childCat.getName()+" visible: "+mapviewer.isPoiCategoryVisible(childCat));
	    	        for (String catName : categoryList) {
	    	        	if (childCat.getName().compareTo(catName) == 0) {
		    	        		mapviewer.showPoiCategory(childCat, true);
		    	        		ret = true;
		    	                break;
	    	        	}
	    	        }


	        	}
	        }
	    }

    	return ret;
    }

    /**
     * Shows each source in the top-level list whose name equals sourceName and returns true if one
     * was found. equals is case-sensitive and is false for a null sourceName. A null map or a null
     * source list returns false.
     */
    public static boolean showPoiSource(Mapviewer mapviewer, String sourceName) {
		Iterable<PoiSource> poiSources;

		if (mapviewer == null) {
			return false;
		}

		poiSources = PoiSource.getPoiSources();
		if (poiSources == null) {
			return false;
		}

		Iterator<PoiSource> sources = poiSources.iterator();
		boolean ret = false;
		while (sources.hasNext()) {
			PoiSource source = sources.next();
			if (source.getName().equals(sourceName)) {
				mapviewer.showPoiSource(source, true);
				ret = true;
				Iterator<PoiSource> childSources = source.getChildSources().iterator();
				while (childSources.hasNext()) {
					PoiSource childSource = childSources.next();
					showPoiSource(mapviewer, childSource.getName());
				}
			}
		}

		return ret;
    }

    /**
     * Shows each top-level source and each of its direct children whose name exactly matches an
     * entry of sourceNames, and returns true if any matched. A matching top-level source whose
     * allowed data sites are NONE is set to OFFBOARD before it is shown.
     */
    public static boolean showPoiSources(Mapviewer mapviewer, List<String> sourceNames) {
		Iterable<PoiSource> poiSources;

		poiSources = PoiSource.getPoiSources();
		if (poiSources == null) {
			return false;
		}

		if (mapviewer == null) {
			return false;
		}

		Iterator<PoiSource> sources = poiSources.iterator();
		PoiSource source;
		boolean ret = false;
		while (sources.hasNext()) {
			source = sources.next();
			String sourceName = source.getName();
			Log.d(TAG, "showPoiSources: Map: "+mapviewer.getName()+"Sources: "+sourceName+" visible: "+mapviewer.isPoiSourceVisible(source)+" initialized "+source.getIsInitialized());
			for (String srcName : sourceNames) {
				if (sourceName.compareTo(srcName) == 0) {
					// has not been added as remote source => reg the resource
					if (source.getAllowedDataSites() == ComputationSite.NONE) {
						source.setAllowedDataSites(ComputationSite.OFFBOARD);
					}
					Log.d(TAG, "showPoiSources: setVisible Map: "+mapviewer.getName()+" Sources: "+sourceName);
					mapviewer.showPoiSource(source, true);
					ret = true;
					// break leaves the name loop after the first hit. The child check below still
					// runs for this source, whether or not it matched.
					break;
				}
			}

			// also show child sources whose names were requested
			if (source.getChildSources() != null && source.getChildSources().iterator().hasNext()) {
				Iterator<PoiSource> childSources = source.getChildSources().iterator();
				while (childSources.hasNext()) {
					PoiSource childSource = childSources.next();
			        for (String srcName : sourceNames) {
			        	if (childSource.getName().compareTo(srcName) == 0) {
			        		mapviewer.showPoiSource(childSource, true);
			        		ret = true;
			        		break;
			        	}
			        }
				}
			}

		}

		return ret;
	}

    /**
     * Depth-first search. A category whose type id string contains typeId is shown and its subtree
     * is not searched further; otherwise each subcategory is tried in turn. contains is a
     * substring test, so typeId "12" also matches an id string "312".
     */
    private static void showPoisOfCategory(Mapviewer mapviewer, PoiCategory cat, String typeId) {
        if (cat.getTypeIdStr().contains(typeId)) {
            mapviewer.showPoiCategory(cat, true);
        } else if (cat.hasSubCategories()) {
            Iterator<PoiCategory> subcategories = cat.getSubCategories().iterator();
            while (subcategories.hasNext()) {
                PoiCategory subcategory = subcategories.next();
                showPoisOfCategory(mapviewer, subcategory, typeId);
            }
        }
    }

    /**
     * Starts the recursive search at the top-level category, so the top level itself can match.
     */
    public static void showPoisOfCategory(Mapviewer mapviewer, String typeId) {
        showPoisOfCategory(mapviewer, PoiCategory.getToplevelCategory(), typeId);
    }
}
