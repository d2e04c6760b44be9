package de.tormetix.android.notfall.first.aid

/**
 * @param title   Article title
 * @param content HTML page content
 * @param icon    This specifies the path, to the first aid specific icon inside the assets folder
 */
class FirstAidArticle(val title: String, val content: String, val icon: String)
