package com.nokia.xmlrpclib;

import java.lang.reflect.InvocationTargetException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * This class represents a collection of the keywords. Each addedd keyword should implement {@link
 * Keyword} interface. It provides the methods to add keywords to the collection, as well as to
 * access those keywords.
 */
class KeywordsCollection {
  private final Map<String, Keyword> keywords = new HashMap<String, Keyword>();

  /**
   * Adds new keywords to the collectioin.
   *
   * @param keywordClass: keyword to be added.
   */
  void add(final Class<? extends Keyword> keywordClass) {
    try {
      // The class needs a public no-argument constructor; any reflective failure is rethrown as
      // IllegalArgumentException.
      final Keyword keyword = keywordClass.getConstructor().newInstance();
      // Keywords are keyed by getName(), so a later class with the same name replaces the earlier
      // one.
      keywords.put(keyword.getName(), keyword);
    } catch (InstantiationException
        | IllegalAccessException
        | IllegalArgumentException
        | InvocationTargetException
        | NoSuchMethodException
        | SecurityException e) {
      throw new IllegalArgumentException(
          "Class " + keywordClass.toString() + "does not represent a proper keyword", e);
    }
  }

  Collection<String> names() {
    // This is a live view of the map's keys, not a copy.
    return keywords.keySet();
  }

  Keyword getKeyword(String name) {
    return keywords.get(name);
  }
}
