package model;

import java.util.List;

/** A group of VPN profiles, in the page's order (sorter) and colour. */
public final class Category {
    public int id;
    public String name;
    public int sorter;
    public String color;
    public List<Item> items;
}
