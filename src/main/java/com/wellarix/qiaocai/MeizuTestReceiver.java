/*
 * Subclasses MeizuPushReceiver without adding or overriding any behaviour.
 */
package com.wellarix.qiaocai;

import org.android.agoo.mezu.MeizuPushReceiver;

public class MeizuTestReceiver extends MeizuPushReceiver {

}
