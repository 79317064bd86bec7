// Stand-in for the phone's Wireless Messaging API: one SMS.
package javax.wireless.messaging;

public interface Message { }
