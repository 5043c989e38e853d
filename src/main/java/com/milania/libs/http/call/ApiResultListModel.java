/*
 * An empty Serializable type with no fields or behaviour.
 */
package com.milania.libs.http.call;

import java.io.Serializable;

public class ApiResultListModel implements Serializable {
}
