package com.obteria.com.vanek_core.model.provider

// application entry point
enum class StartUpEntryPoint(val value: Int) {
    Menu(1), // 1 - main menu selection
    TV(2), // 2 - live TV
    ;

    companion object {
        /**
         * Returns null for any value other than 1 or 2.
         */
        fun from(findValue: Int): StartUpEntryPoint? = values().firstOrNull { it.value == findValue }
    }
}
