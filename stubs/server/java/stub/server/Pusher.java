// Stand-in for the app's backend (which can't be had), push part: when a public message is stored, it publishes
// the notice text to RabbitMQ exchange topic.announce under a routing key of the logins' keyList.
package stub.server;

import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;
import com.rabbitmq.client.MessageProperties;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

class Pusher {
    static final String EXCHANGE = "topic.announce";
    final ExecutorService exec = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "push");
        t.setDaemon(true);
        return t;
    });
    Connection conn;
    Channel channel;

    /** Declares the exchange at start, so that the app can bind its queue before the first notice. */
    void declare() { exec.execute(this::channel); }

    void publish(String key, String text) {
        exec.execute(() -> {
            Channel c = channel();
            if (c == null) return;
            try {
                c.basicPublish(EXCHANGE, key, MessageProperties.PERSISTENT_TEXT_PLAIN, text.getBytes(StandardCharsets.UTF_8));
                System.out.println("push " + key + ": " + text);
            } catch (Exception e) {
                System.err.println("push failed: " + e);
                reset();
            }
        });
    }

    Channel channel() {
        if (channel != null && channel.isOpen()) return channel;
        reset();
        try {
            ConnectionFactory f = new ConnectionFactory();
            f.setHost(System.getProperty("stub.mq.host", "127.0.0.1"));
            f.setPort(5672);
            f.setUsername("YOUR_USERNAME");
            f.setPassword("YOUR_PASSWORD");
            f.setConnectionTimeout(3000);
            conn = f.newConnection();
            channel = conn.createChannel();
            channel.exchangeDeclare(EXCHANGE, "topic", true);
            return channel;
        } catch (Exception e) {
            System.err.println("RabbitMQ unreachable, no push: " + e);
            reset();
            return null;
        }
    }

    void reset() {
        try { if (conn != null) conn.close(); } catch (Exception ignored) { }
        conn = null;
        channel = null;
    }

    void close() {
        exec.execute(this::reset);
        exec.shutdown();
    }
}
