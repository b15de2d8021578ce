/*
 * A data class that pairs text with an isHistory flag and is compared by value.
 */
package app.history

data class SearchHistoryItem(
    val text: String,
    val isHistory: Boolean
)
