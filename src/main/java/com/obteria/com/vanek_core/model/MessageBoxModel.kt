/*
 * Describes a message box: an optional title and texts, a button layout orientation, and a list of
 * ActionData buttons.
 */
package com.obteria.com.vanek_core.model

class MessageBoxModel(
    val title: String?,
    val message: String?,
    val orientation: Companion.Orientation = Companion.Orientation.HORIZONTAL,
    val buttons: List<ActionData>,
    val useAlertDialog: Boolean = false,
    val message2: String? = null
) {
    companion object {
        enum class Orientation {
            HORIZONTAL,
            VERTICAL
        }
    }

    /**
     * Pairs a button label with an optional callback. By default it closes after running, does not
     * run on close, and is NEUTRAL.
     */
    class ActionData(
        val action: (() -> Any?)?,
        val text: String,
        val closeAfterExecution: Boolean = true,
        val executeOnClose: Boolean = false,
        val buttonCharacteristic: Companion.ButtonCharacteristic = Companion.ButtonCharacteristic.NEUTRAL
    ) {
        companion object {
            enum class ButtonCharacteristic {
                POSITIV,
                NEGATIV,
                NEUTRAL
            }
        }
    }
}
