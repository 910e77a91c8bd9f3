/*
 * Empty public class declaring no fields or methods.
 */
package com.obratia.app.model;

public class VisitorDevices {
}
