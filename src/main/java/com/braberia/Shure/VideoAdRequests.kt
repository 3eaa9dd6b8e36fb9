/*
 * Tracks at most one video ad request at a time and calls its result callback at most once,
 * whether the request succeeds, fails, times out or the activity goes away. begin admits a request
 * unless one is active or a cooldown applies. Callers then report progress on the returned Request
 * through cached, shown, close or fail. The host reports lifecycle changes through
 * leaveForeground, hostResumed and destroy. Each stage is guarded by a timer from the injected
 * schedule function, whose returned lambda cancels it. now supplies the clock for the cooldowns.
 */
package com.braberia.Shure

class VideoAdRequests(
    private val now: () -> Long,
    private val schedule: (Long, () -> Unit) -> (() -> Unit),
) {
    enum class Kind { REWARD, INTERSTITIAL }

    private var active: Request? = null
    private var interstitialShownAt: Long? = null
    private val failedAt = mutableMapOf<Kind, Long>()

    fun begin(kind: Kind, result: (Boolean, String) -> Unit): Request? {
        // Checks run in order: a request already active, an interstitial shown under 45 s ago,
        // then a failure of the same kind under 5 s ago. For example, an interstitial failure at
        // t=10000 blocks interstitials until t=15000 but does not block rewards.
        val denied = if (active != null) {
            "Video ad busy"
        } else if (kind == Kind.INTERSTITIAL && interstitialShownAt?.let { now() - it < 45_000L } == true) {
            "Interstitial cooldown"
        } else if (failedAt[kind]?.let { now() - it < 5_000L } == true) {
            "Retry cooldown"
        } else null

        if (denied != null) {
            result(false, denied)
            return null
        }

        return Request(kind, result).also {
            active = it
            // Until cached is called, the request fails after 12 s.
            it.arm(12_000L, "Load/cache timeout")
        }
    }

    fun leaveForeground() {
        // Only a request not yet asked to show fails here. After cached, it keeps running under
        // its show timer.
        active?.takeIf { !it.showRequested }?.fail("App left foreground")
    }

    fun hostResumed() {
        // If the host resumes while an ad is showing, close must arrive within 1 s, or the request
        // fails.
        active?.takeIf { it.showing }?.arm(1_000L, "Returned without close callback")
    }

    fun destroy() {
        active?.fail("Activity destroyed")
    }

    inner class Request(
        private val kind: Kind,
        private val result: (Boolean, String) -> Unit,
    ) {
        var showRequested = false
            private set
        var showing = false
            private set
        /**
         * Set by the caller and run once in finish, before the result is delivered.
         */
        var dispose: () -> Unit = {}

        private var cancelTimer: (() -> Unit)? = null
        private var delivered = false
        private var done = false

        /**
         * False once finished, or once this is no longer the active request, so late callbacks on
         * a stale request are ignored.
         */
        val current: Boolean get() = !done && active === this

        internal fun arm(ms: Long, reason: String) {
            // Cancels any earlier timer, so only the latest deadline can fire.
            cancelTimer?.invoke()
            cancelTimer = schedule(ms) { fail(reason) }
        }

        fun cached(): Boolean {
            if (!current || showRequested) return false
            showRequested = true
            arm(8_000L, "Show timeout")
            return true
        }

        fun shown() {
            if (!current || !showRequested || showing) return
            showing = true
            cancelTimer?.invoke()
            cancelTimer = null
            // An interstitial reports success as soon as it shows and starts the 45 s cooldown.
            // Its later close still finishes the request, but deliver then does nothing.
            if (kind == Kind.INTERSTITIAL) {
                interstitialShownAt = now()
                deliver(true, "Showed")
            }
        }

        fun close(verified: Boolean = false) {
            if (!current) return
            // Only a reward that was shown and verified succeeds. Closing a reward before it
            // shows, or without verification, reports false.
            finish(kind == Kind.REWARD && showing && verified, "Closed")
        }

        fun fail(reason: String) {
            if (!current) return
            // Recording the time starts the 5 s retry cooldown for this kind. close does not
            // record it.
            failedAt[kind] = now()
            finish(false, reason)
        }

        private fun finish(success: Boolean, message: String) {
            // done and active are cleared before dispose runs, so anything dispose triggers sees
            // this request as no longer current. finally delivers the result even if dispose
            // throws.
            done = true
            cancelTimer?.invoke()
            cancelTimer = null
            active = null
            try {
                dispose()
            } finally {
                deliver(success, message)
            }
        }

        private fun deliver(success: Boolean, message: String) {
            // This guard keeps result to one call, because an interstitial delivers in shown and
            // then reaches finish again.
            if (delivered) return
            delivered = true
            result(success, message)
        }
    }
}
