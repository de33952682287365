/*
 * Holds a single NetworkManager, created with the object and shared by all callers.
 */
package com.instabug.library.sessionV3.di

import com.instabug.library.networkv2.NetworkManager

object SessionServiceLocator {

    val networkManager = NetworkManager()

}
