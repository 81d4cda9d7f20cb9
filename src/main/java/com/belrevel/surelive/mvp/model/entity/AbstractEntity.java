/*
 * Serializable base for entities, with serialVersionUID fixed at 1.
 */
package com.belrevel.surelive.mvp.model.entity;

import java.io.Serializable;

public abstract class AbstractEntity implements Serializable {

	private static final long serialVersionUID = 1L;

}
