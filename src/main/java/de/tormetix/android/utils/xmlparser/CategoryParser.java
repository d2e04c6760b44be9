/*
 * Imports the category tree from two bundled XML assets into the database. startParsing first
 * reads themes.xml into Category objects and indexes them by id in categoryHashMap. It then reads
 * rubrics.xml, attaching each subcategory to the category whose id matches its themeid. Categories
 * are inserted before subcategories are parsed, and subcategories are inserted from
 * subCategoryHashMap afterwards. The subcategory pass needs the category map, so the two parse
 * steps must run in that order on the same instance.
 */
package de.tormetix.android.utils.xmlparser;

import android.annotation.SuppressLint;
import android.content.Context;

import de.tormetix.android.models.DaoSessionHolder;
import de.tormetix.android.models.entities.Category;
import de.tormetix.android.models.entities.CategoryDao;
import de.tormetix.android.models.entities.DaoSession;
import de.tormetix.android.models.entities.SubCategory;
import de.tormetix.android.models.entities.SubCategoryDao;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import timber.log.Timber;

public class CategoryParser {
    private Context context;
    /**
     * Category lookup by id, filled by startParsing and read by parseSubcategoriesXML to link each
     * rubric to its parent theme.
     */
    @SuppressLint("UseSparseArrays")
    private HashMap<Long, Category> categoryHashMap = new HashMap<>();
    /**
     * Subcategories keyed by id; a later rubric with an id already present replaces the earlier
     * map entry, while both stay in the parent's list.
     */
    @SuppressLint("UseSparseArrays")
    private HashMap<Long, SubCategory> subCategoryHashMap = new HashMap<>();

    public CategoryParser(Context context) {
        this.context = context;
    }

    /**
     * Runs the whole import and returns the parsed categories, with their subcategory lists filled
     * in memory.
     */
    public ArrayList<Category> startParsing() {
        ArrayList<Category> categories = new ArrayList<>();

        try {
            DaoSession daoSession = DaoSessionHolder.getDaoSession(context);
            CategoryDao categoryDao = daoSession.getCategoryDao();
            SubCategoryDao subCategoryDao = daoSession.getSubCategoryDao();

            //Categories
            categories.addAll(parseCategoriesXML());

            //Fill HashMap
            for (Category category : categories) {
                // The map must be complete before parseSubcategoriesXML, otherwise every rubric
                // would be dropped as having no parent.
                categoryHashMap.put(category.getId(), category);
            }

            //Insert Categories to Database
            for (Category category : categories) {
                // Categories are written before their subcategories are parsed, so the inserted
                // rows do not depend on the subcategory lists.
                categoryDao.insert(category);
            }

            //Subcategories
            parseSubcategoriesXML();

            //Insert SubCategories to Database
            for (SubCategory subCategory : subCategoryHashMap.values()) {
                // Inserting from the map means one row per distinct subcategory id.
                subCategoryDao.insert(subCategory);
            }
        } catch (IOException e) {
            // Only I/O errors are caught here; whatever was parsed and inserted before the failure
            // stays in place and is returned.
            Timber.e(e, "error parsing XML");
        }

        return categories;
    }

    private ArrayList<Category> parseCategoriesXML() throws IOException {
        ArrayList<Category> categories = new ArrayList<>();
        InputStream themesXml = null;
        try {
            // Opens the bundled asset through the context's AssetManager.
            themesXml = context.getAssets().open("themes.xml");
            DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder dBuilder;
            dBuilder = dbFactory.newDocumentBuilder();
            Document doc = dBuilder.parse(themesXml);
            // getElementsByTagName returns every thm element at any depth, in document order, so
            // nesting does not matter.
            NodeList categoryNodes = doc.getElementsByTagName("thm");
            int len = categoryNodes.getLength();
            for (int temp = 0; temp < len; temp++) {
                Node nNode = categoryNodes.item(temp);
                if (nNode.getNodeType() == Node.ELEMENT_NODE) {
                    Element eElement = (Element) nNode;
                    String name = eElement.getTextContent();
                    String rank = eElement.getAttribute("rank");
                    String id = eElement.getAttribute("id");
                    // The element's text becomes the name, and rank and id are parsed as longs; a
                    // missing or non-numeric attribute throws NumberFormatException, which no
                    // catch here handles.
                    categories.add(new Category(name, null, Long.valueOf(rank), Long.valueOf(id)));
                }
            }
        } catch (ParserConfigurationException | SAXException e) {
            e.printStackTrace();
            return null;
        } finally {
            themesXml.close();
        }
        return categories;
    }

    private void parseSubcategoriesXML() throws IOException {
        InputStream rubricsXML = null;
        try {
            rubricsXML = context.getAssets().open("rubrics.xml");
            DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
            Document doc = dBuilder.parse(rubricsXML);
            NodeList subcategoryNodes = doc.getElementsByTagName("rub");
            int len = subcategoryNodes.getLength();
            for (int temp = 0; temp < len; temp++) {
                Node nNode = subcategoryNodes.item(temp);
                if (nNode.getNodeType() == Node.ELEMENT_NODE) {
                    Element eElement = (Element) nNode;
                    // Unlike category names, rubric names are trimmed and stripped of line breaks,
                    // because their text can span lines.
                    String name = eElement.getTextContent().trim().replace("\n", "").replace("\r", "");
                    String rank = eElement.getAttribute("rank");
                    String id = eElement.getAttribute("id");
                    String themeid = eElement.getAttribute("themeid");
                    // Rubrics whose themeid matches no parsed category are skipped entirely and
                    // never inserted.
                    if (categoryHashMap.containsKey(Long.valueOf(themeid))) {
                        Category category = categoryHashMap.get(Long.valueOf(themeid));
                        SubCategory subCategory;
                        // The four listed ids get true as the sixth constructor argument; every
                        // other rubric gets false.
                        if (id.equals("1075550") || id.equals("1075554") || id.equals("1075551") || id.equals("1075576")) {
                            subCategory
                                    = new SubCategory(name, null, null, Long.valueOf(rank), Long.valueOf(id),
                                    true, false, Long.valueOf(themeid).longValue());
                        } else {
                            subCategory
                                    = new SubCategory(name, null, null, Long.valueOf(rank), Long.valueOf(id),
                                    false, false, Long.valueOf(themeid).longValue());
                        }
                        // Adds to the in-memory list of a category that has already been inserted,
                        // so this link is only visible through the returned objects.
                        category.getSubCategoryList().add(subCategory);
                        subCategoryHashMap.put(subCategory.getId(), subCategory);
                    }
                }
            }
        } catch (ParserConfigurationException | SAXException e) {
            e.printStackTrace();
        } finally {
            rubricsXML.close();
        }
    }

}
