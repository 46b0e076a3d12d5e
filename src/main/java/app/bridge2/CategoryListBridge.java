/*
 * Gives page script a JSON snapshot of the configuration's categories. execute reads the current
 * category list from the config view model and turns each category and its items into plain maps.
 * It orders each category's items with the selector comparator, then serializes the whole list
 * with JsonSerializer. The result is a JSON array of category objects, each holding an items array
 * of item objects.
 */
package app.bridge2;

import android.webkit.JavascriptInterface;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import json.JsonSerializer;

import model.Category;
import model.Item;

import sorting.SelectorComparator;
import sorting.SorterSelector;

import viewmodels.ConfigViewModel;

public final class CategoryListBridge {
   public final ConfigViewModel config;

   public CategoryListBridge(ConfigViewModel config) {
      super();
      this.config = config;
   }

   @JavascriptInterface
   public final String execute() {
      // When the category value is null, execute returns null rather than an empty JSON array, so
      // script must handle both.
      List categories = (List) this.config.getCategories().getValue();
      if (categories == null) {
         return null;
      }
      ArrayList list = new ArrayList<>();
      for (Category category : (List<Category>) categories) {
         HashMap categoryMap = new HashMap<>();
         categoryMap.put("id", category.id);
         categoryMap.put("name", category.name);
         categoryMap.put("sorter", category.sorter);
         categoryMap.put("color", category.color);
         ArrayList itemsList = new ArrayList<>();
         List items = category.items;
         SelectorComparator comparator = new SelectorComparator(SorterSelector.INSTANCE, 1);
         // the category's own item list is sorted in place
         if (items.size() > 1) {
            // Only lists of two or more items get here. The loop below walks this same list, so
            // the JSON item order is the sorted order; shorter lists keep their stored order.
            Collections.sort(items, comparator);
         }

         for (Item item : (List<Item>) category.items) {
            HashMap itemMap = new HashMap<>();
            itemMap.put("id", item.id);
            itemMap.put("name", item.name);
            itemMap.put("description", item.description);
            itemMap.put("mode", item.getMode());
            itemMap.put("status", item.status);
            itemMap.put("sorter", item.sorter);
            itemMap.put("icon", item.icon);
            itemsList.add(itemMap);
         }

         categoryMap.put("items", itemsList);
         list.add(categoryMap);
      }

      return new JsonSerializer().toJson(list);
   }
}
