/** The server stand-in's TLS runs in the test JVM, which breaks once Robolectric installs Conscrypt. */
@ConscryptMode(ConscryptMode.Mode.OFF)
package com.galretra.footballpredictions;

import org.robolectric.annotation.ConscryptMode;
