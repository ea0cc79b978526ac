/*
 * Empty class: declares no fields or methods beyond the default constructor.
 */
package com.selvezo.shishi.api;

public class H5Api {
}
