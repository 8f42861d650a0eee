package app.schedule

// Callback that does nothing
object NoOpAction : () -> Unit {
    /**
     * One shared instance serves every caller needing an empty callback.
     */
    override fun invoke() {}
}
