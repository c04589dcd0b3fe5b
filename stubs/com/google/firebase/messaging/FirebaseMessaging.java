package com.google.firebase.messaging;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for Firebase Cloud Messaging, which Maven Central does not serve. The push service is
 * not rebuilt: subscribing only keeps the topic, so a test can see which topics the app asked for.
 */
public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private final Set<String> topics = new LinkedHashSet<>();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public void subscribeToTopic(String topic) {
        topics.add(topic);
    }

    /**
     * Not in real Firebase; for tests.
     */
    public Set<String> getTopics() {
        return topics;
    }
}
