package engine

/** Runs the scan runner on the thread it is started on. */
class ScanTask(private val runner: ScanRunner) : Runnable {
    override fun run() {
        runner.run()
    }
}
