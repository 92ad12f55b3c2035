/*
 * Plain mutable data holder: an int id, three strings and a selection flag.
 */
package com.example.Model;

public class SubcategoriesModel {
    public int id;
    public String name;
    public String image;
    public String parent;
    /**
     * Boxed, so it stays null until set, and unboxing it then throws.
     */
    public Boolean selected;
}
