/*
 * Common Serializable base for the calendar database models, with no fields of its own.
 */
package com.fennovel.kmwnl.core.db.mdoel;

import java.io.Serializable;

public class DBBaseModel implements Serializable {
}
