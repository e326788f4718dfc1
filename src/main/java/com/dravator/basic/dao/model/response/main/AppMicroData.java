/*
 * Empty Serializable model with no fields and no behaviour.
 */
package com.dravator.basic.dao.model.response.main;

import java.io.Serializable;

public class AppMicroData implements Serializable {
}
