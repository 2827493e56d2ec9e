package oracle.apps.fnd.wf.bes;

import oracle.apps.fnd.common.VersionInfo;

public class SubscriptionFactory {
    public final static String RCS_ID =
            "$Header: SubscriptionFactory.java 120.1 2005/06/23 06:09:40 dlane noship $";
    public final static boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID,
                                           "oracle.apps.fnd.wf.bes");
    private static final String JAVA_TYPE = "java://";

    public static SubscriptionInterface instantiateSubscription(String ruleFunction) 
      throws ClassNotFoundException, InstantiationException, IllegalAccessException {
          SubscriptionInterface subs = null;

          // Check if we are trying for a java
          if (ruleFunction != null && ruleFunction.startsWith(JAVA_TYPE)) {
              String name = ruleFunction.substring(JAVA_TYPE.length());
              Class clazz = Class.forName(name);
              // Throws ClassCastException if the class does not implement SubscriptionInterface.
              subs = (SubscriptionInterface) clazz.newInstance();
          }  else {
              // Assume this is a PL/SQL subscription
              subs = new PLSQLSubscription();
          }
          return subs;
    }

}
