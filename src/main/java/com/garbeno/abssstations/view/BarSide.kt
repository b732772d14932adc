package com.garbeno.abssstations.view

/**
 * Side of the top bar that holds the icon and the play button (attribute topBarSide: start=0, end=1).
 */
enum class BarSide { START, END }
