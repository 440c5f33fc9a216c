package app.util

import java.util.UUID

/** A new unique id for one ad show, which ties its show, click and close reports together. */
fun createSeq(): String = UUID.randomUUID().toString()
