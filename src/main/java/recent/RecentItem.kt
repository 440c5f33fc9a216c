package recent

import app.forcestop.page.PageType

/**
 * One tool in the toolkit's "recently used" row: its icon, its name and the page it opens.
 */
data class RecentItem(val icon: Int, val title: Int, val type: PageType)
