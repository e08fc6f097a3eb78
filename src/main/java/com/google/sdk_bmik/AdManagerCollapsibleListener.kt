package com.google.sdk_bmik

/** The Ad Manager collapsible banner reports its result the same way as the AdMob one. */
internal typealias AdManagerCollapsibleListener = AdMobCollapseListener
