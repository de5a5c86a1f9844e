/*
 * Keyword "substract" parses its first two arguments as decimal integer strings and returns the
 * first minus the second; kwargs are ignored.
 */
package com.nokia.xmlrpclib.keywords;

import com.google.common.collect.Lists;
import com.nokia.xmlrpclib.Keyword;

import java.util.List;
import java.util.Map;

public class Substract implements Keyword {
  @Override
  public String getName() {
    return "substract";
  }

  @Override
  public List<String> getArguments() {
    return Lists.newArrayList("i1", "i2");
  }

  @Override
  public String getDocumentation() {
    return "Returns result of two numbers substraction";
  }

  @Override
  public Object run(final List<?> args, final Map<?, ?> kwargs) {
    final Integer i1 = Integer.valueOf((String) args.get(0));
    final Integer i2 = Integer.valueOf((String) args.get(1));

    // The operand order matters: "3" and "5" give -2, not 2.
    return i1 - i2;
  }
}
