/*
 * Wraps an EventKind with an optional Bundle of parameters. The single-argument constructor leaves
 * bundle null, so readers must handle a missing bundle.
 */
package app.event

import android.os.Bundle

/**
 * 包含事件的消息对象
 */
class Event {
    /**
     * 事件对象
     */
    val eventEnum: EventKind
    /**
     * 事件参数
     */
    val bundle: Bundle?

    /**
     * 不需要参数的消息对象构造函数
     */
    constructor(eventEnum: EventKind) {
        this.eventEnum = eventEnum
        this.bundle = null
    }

    /**
     * 需要参数的消息对象构造函数
     */
    constructor(eventEnum: EventKind, bundle: Bundle?) {
        this.eventEnum = eventEnum
        this.bundle = bundle
    }
}
