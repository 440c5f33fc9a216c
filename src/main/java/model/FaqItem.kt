package model

/**
 * One FAQ entry: its index, question and answer, and whether its answer is shown.
 */
class FaqItem(
    @JvmField val id: Int,
    @JvmField val question: String,
    @JvmField val answer: String,
    @JvmField var expanded: Boolean,
)
