/*
 * Empty package-private class, visible only inside com.obratia.app.model.
 */
package com.obratia.app.model;

class DepartmentObject {
}
