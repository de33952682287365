/*
 * Declares the ENABLED and DISABLED values that stored feature states are parsed into.
 */
package com.instabug.library

class Feature {

    enum class State { ENABLED, DISABLED }

}
