package androidx.media

// Test helper: MediaBrowserServiceCompat.Result's constructor and onResultSent are package-private.
class CapturingResult<T> : MediaBrowserServiceCompat.Result<T>("test") {
    var sent: T? = null
    /**
     * sent stays null until the service answers, which is the condition tests wait on.
     */
    override fun onResultSent(result: T?) { sent = result }
}
