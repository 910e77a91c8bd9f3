package com.obratia.app.model;

/**
 * Only the element type of LoginModel.ndaList. It declares no fields, so its instances carry no data.
 */
public class LoginNDAList {
}
