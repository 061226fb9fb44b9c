package unnamed

/** What the screens share: the tag and message that page 1 acts on when it resumes, and the page the tabs show. */
object TabSelection {
    private var tag = ""
    private var message = ""
    private var index = 0
    var count = 0
    var onIndex: ((Int) -> Unit)? = null

    fun select(tag: String) {
        this.tag = tag
    }

    fun getTag() = tag

    fun setTag(tag: String) {
        this.tag = tag
    }

    /** Leaves a message for page 1, under the tag of its message branch. */
    fun showMessage(message: String) {
        this.message = message
        tag = StringTable.decode("")
    }

    fun getMessage() = message

    fun getIndex() = index

    fun setIndex(index: Int) {
        this.index = index
        onIndex?.invoke(index)
    }
}
