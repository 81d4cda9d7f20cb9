package com.belrevel.surelive;

/**
 * Describe: 空类
 */
public class EmptyPlaceholder2 {
}
