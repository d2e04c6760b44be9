package de.tormetix.android.notfall.first.aid

/**
 * @param title          Category title
 * @param articles       A list of first aid articles, which belong to this category.
 * @param keyword        Search keywords of the item.
 */
class FirstAidCategory(val title: String, val category: String, val keyword: String, val articles: List<FirstAidArticle>)
