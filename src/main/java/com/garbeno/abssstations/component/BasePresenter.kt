package com.garbeno.abssstations.component

/**
 * Data shown by one list row; itemId tells rows apart in the adapters' diff callbacks.
 */
interface BasePresenter {
    fun itemId(): Long
}
