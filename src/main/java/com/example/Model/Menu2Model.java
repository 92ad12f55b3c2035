/*
 * Plain data holder of an int id and two strings, with no behavior.
 */
package com.example.Model;

public class Menu2Model {
    public int menuid;
    public String menuname;
    public String menuimage;
}
