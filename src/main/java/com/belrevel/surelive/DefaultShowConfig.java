package com.belrevel.surelive;

/**
 * The default display settings handed to the gift show views.
 */
public class DefaultShowConfig {
}
