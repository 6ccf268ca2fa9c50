/*
 * Runs as a foreground service that keeps one non-blocking TCP connection to the server address
 * and port stored in preferences. Over that connection it sends a binary heartbeat with the user
 * id, device id and latest location, and it logs whatever the server sends back. onCreate loads
 * the settings and starts location updates, and its listener keeps the longitude and latitude
 * fields current. onStartCommand starts a single HeartbeatHandle on its own thread; the handle
 * connects, runs the select loop and schedules the heartbeat task once the connection completes.
 * The heartbeat task runs on a separate pool thread and reports each send result in an
 * "isSuccessHeartReceiver" broadcast. onDestroy sets stop and closes the handle, which ends both
 * the scheduler and the loop.
 */
package com.jalnetra.manage.alarmmanagejp.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.utils.LogUtil;
import com.jalnetra.manage.alarmmanagejp.utils.SharedPreferencesUtils;
import com.jalnetra.manage.alarmmanagejp.utils.heartutils.Foot;
import com.jalnetra.manage.alarmmanagejp.utils.heartutils.Head;
import com.jalnetra.manage.alarmmanagejp.utils.heartutils.HeartMessage;
import com.jalnetra.manage.alarmmanagejp.utils.tokenUtils.TokenUtils;
import com.wenming.library.save.imp.LogWriter;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * nio长连接：以前台服务运行，连接偏好设置中的心跳服务器，按间隔发送带当前位置的心跳包，并读取服务器发来的数据
 */
public class HeartBeatSocketService extends Service {
    /**
     * Passed to startForeground, which needs a non-zero id.
     */
    private static final int NOTIFICATION_ID = 1001;
    /**
     * Used both when creating the channel and in the builder, so the notification is posted to
     * that channel.
     */
    private static final String CHANNEL_ID = "heartbeat";

    /**
     * 发送心跳包间隔（毫秒，默认5s）
     */
    private int mFrequency = 5000;


    /**
     * Stays 0 when the stored user id is not an integer, because initSocket only prints the parse
     * failure.
     */
    private int mUserId;//设备中人员id
    private String mDeviceId;//设备id
    private String mServerip;//ip
    private int mServerport;//端口

    /**
     * 上次发送心跳包的时间
     */
    private long sendTime = 0L;
    /**
     * Serves as the log tag and also as the name of the connection thread.
     */
    private String TAG = "NioHeartBeatSocketService";
    /**
     * The socket view of the handle's channel, set in the HeartbeatHandle constructor; sendMsg
     * checks it for closed or output-shutdown before sending.
     */
    private Socket mSocket;
    /**
     * 经纬度
     **/
    private double mLongitude = 0d;
    /**
     * Both coordinates are 0 until the first accepted fix, and again after any fix of another
     * type.
     */
    private double mLatitude = 0d;
    /**
     * Volatile because onDestroy writes it on the main thread while the select-loop thread reads
     * it.
     */
    private volatile boolean stop;
    /**
     * Null until the first start command; the null test in onStartCommand keeps later starts from
     * opening another connection.
     */
    private HeartbeatHandle mHeartbeatHandle;
    private LocationClient mLocationClient;

    /**
     * Reads the settings into fields and starts locating; the connection is opened by
     * onStartCommand.
     */
    public void onCreate() {

        super.onCreate();

        // Must run before the location options are built, so the scan span uses the configured
        // interval instead of the 5000 ms default.
        initSocket();

        mLocationClient = new LocationClient(getApplicationContext());
        mLocationClient.registerLocationListener(new MyLocationListener());
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");
        // The location refresh interval equals the heartbeat interval in milliseconds, so each
        // heartbeat usually carries a fresh position.
        option.setScanSpan(mFrequency);
        option.setOpenGps(true);
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    /**
     * Runs in the foreground and opens the connection on the first start; later starts reuse it.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Called on every start command; on API 26 and above, creating a channel whose id already
        // exists leaves that channel unchanged.
        startForeground(NOTIFICATION_ID, buildNotification());
        if (mHeartbeatHandle == null) {
            mHeartbeatHandle = new HeartbeatHandle(mServerip, mServerport);
            new Thread(mHeartbeatHandle, TAG).start();
        }
        // START_STICKY lets the system recreate the service after it is killed; that runs onCreate
        // again and builds a new handle.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Set before close, so the select loop, once woken by close, sees stop and leaves its
        // while condition.
        stop = true;
        if (mHeartbeatHandle != null) {
            mHeartbeatHandle.close();
        }
        mLocationClient.stop();
        stopForeground(true);
        super.onDestroy();
    }

    private Notification buildNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.heartbeat_channel), NotificationManager.IMPORTANCE_LOW));
        }
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_menu_mylocation)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.heartbeat_running))
                .setOngoing(true)
                .build();
    }


    /**
     * Fills the connection and identity fields from the SharedPreferencesUtils singleton.
     */
    private void initSocket() {
        mDeviceId = TokenUtils.getDeviceId();

        try {
            mUserId = Integer.parseInt(SharedPreferencesUtils.getInstant().getUserId());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        mFrequency = SharedPreferencesUtils.getInstant().getOnlineFrequency();

        // The preference holds seconds; a stored 10 becomes 10000 ms for both the location span
        // and the heartbeat delay.
        mFrequency *= 1000;

        LogUtil.i(TAG, mFrequency + "");

        mServerip = SharedPreferencesUtils.getInstant().getOnlineServerIp();

        mServerport = SharedPreferencesUtils.getInstant().getOnlineServerPort();
    }


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding returns no interface, so the service is only started and stopped.
        return null;
    }

    /**
     * Connects, then selects until the service stops. The heartbeat task it schedules reads the
     * outer service's mFrequency, sendTime, location and stop fields.
     */
    public class HeartbeatHandle implements Runnable {


        /**
         * These hide the outer fields of the same name, so doConnect uses the values passed to the
         * constructor.
         */
        private String mServerip;//ip
        private int mServerport;//端口
        /**
         * A one-thread scheduler that runs heartBeatRunnable apart from the select thread.
         */
        private ScheduledExecutorService mThreadPool;

        private SocketChannel socketChannel;
        private Selector selector;


        public HeartbeatHandle(String serverip, int serverport) {
            mServerip = serverip;
            mServerport = serverport;

            if (mThreadPool == null || mThreadPool.isShutdown()) {
                mThreadPool = Executors.newScheduledThreadPool(1);
            }

            try {
                selector = Selector.open();
                socketChannel = SocketChannel.open();
                mSocket = socketChannel.socket();
                // Non-blocking mode is required before the channel can be registered with the
                // selector.
                socketChannel.configureBlocking(false);
            } catch (IOException e) {

                e.printStackTrace();
            }

        }

        @Override
        public void run() {
            // Handles the ready keys of each select until stop is set. The selector is closed after
            // any IOException as well as after the loop ends.
            try {
                doConnect();
                while (!stop) {
                    // The one-second timeout lets the loop recheck stop at least once per second
                    // even when no events arrive.
                    selector.select(1000);
                    Set<SelectionKey> selectedKeys = selector.selectedKeys();
                    Iterator<SelectionKey> iterator = selectedKeys.iterator();
                    SelectionKey key = null;
                    while (iterator.hasNext()) {
                        key = iterator.next();
                        // The selector never clears its selected-key set itself; without this
                        // removal a handled key would be returned again on the next round.
                        iterator.remove();
                        handleInput(key);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (selector != null) {
                try {
                    selector.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }


        /**
         * Invalid keys are ignored. Once a connect finishes, the channel is switched to reading
         * and the heartbeat is scheduled, first run at once, then every mFrequency ms.
         */
        private void handleInput(SelectionKey key) throws IOException {
            // Keys cancelled after the peer closes are skipped here.
            if (key.isValid()) {
                SocketChannel sc = (SocketChannel) key.channel();
                if (key.isConnectable()) {

                    //连接尚未完成时不再处理
                    if (!sc.finishConnect()) {
                        // The key's interest stays OP_CONNECT, so a later select reports it again
                        // and finishConnect is retried.
                        return;
                    }
                    // Registering again replaces the interest with OP_READ, so connect readiness
                    // is not reported twice and the heartbeat is scheduled only once per channel.
                    sc.register(selector, SelectionKey.OP_READ);
                    doWrite(sc, null);
                    mThreadPool.scheduleWithFixedDelay(heartBeatRunnable, 0, mFrequency, TimeUnit.MILLISECONDS);

                }
                if (key.isReadable()) {

                    // A fresh 1024-byte buffer is used for each read; longer server data arrives
                    // over several reads and is logged piece by piece.
                    ByteBuffer readBufffer = ByteBuffer.allocate(1024);

                    int readBytes = sc.read(readBufffer);

                    if (readBytes > 0) {

                        readBufffer.flip();

                        byte[] bytes = new byte[readBufffer.remaining()];

                        readBufffer.get(bytes);

                        String server = new String(bytes, "UTF-8"); // 缓冲区

                        LogUtil.i(TAG, "Now is :" + server);
                        // The reply is only logged; the select loop keeps running.
                    } else if (readBytes < 0) {

                        key.cancel();

                        sc.close();
                    }
                }
            }
        }

        /***
         * 客户端连接服务器
         */
        private void doConnect() throws IOException {
            // On a non-blocking channel, connect returns true only when the connection is set up
            // at once; otherwise handleInput finishes it when OP_CONNECT fires.
            if(socketChannel.connect(new InetSocketAddress(mServerip, mServerport))){
                socketChannel.register(selector, SelectionKey.OP_READ);
                mThreadPool.scheduleWithFixedDelay(heartBeatRunnable, 0, mFrequency, TimeUnit.MILLISECONDS);
            }else{
                socketChannel.register(selector, SelectionKey.OP_CONNECT);
            }



        }

        private Runnable heartBeatRunnable= new Runnable() {
            @Override
            public void run() {
                try {
                    // sendTime starts at 0, so the first run always sends. With 5000 ms and a last
                    // send at t, a run at t+4998 skips and a run at t+5003 sends.
                    if (System.currentTimeMillis() - sendTime >= mFrequency) {
                        boolean isSuccess = sendMsg();
                        if (!isSuccess) {
                             /*发广播通知发送心跳失败*/
                            Intent intent = new Intent("isSuccessHeartReceiver");
                            intent.putExtra("isSuccess", false);
                            sendBroadcast(intent);
                            LogUtil.i(TAG, "=========连接失败准备重连===========");
                            System.out.println("=========连接失败准备重连===========");
                        } else {
                            //广播心跳连接成功 isSuccess= true;
                            Intent intent = new Intent("isSuccessHeartReceiver");
                            intent.putExtra("isSuccess", true);
                            sendBroadcast(intent);
                        }
                    }
                } catch (Exception e) {
                    LogUtil.i(TAG, "heartBeatRunnable异常");
                }

            }
        };

        /**
         * 发送心跳消息
         */
        public boolean sendMsg() {
            try {
                // A closed socket, for example after the peer closed, returns false, and the
                // runnable broadcasts failure.
                if (mSocket.isClosed() || mSocket.isOutputShutdown()) {
                    return false;
                }
                OutputStream out = mSocket.getOutputStream();
                DataOutputStream output = new DataOutputStream(out);

                final HeartMessage heartMessage = new HeartMessage();
                heartMessage.setUserId(mUserId);
                heartMessage.setAddId(mDeviceId);
                heartMessage.setType((byte) 4);
                heartMessage.setLongitude(mLongitude);
                heartMessage.setLatitude(mLatitude);

                Head head = new Head();
                head.setStartByte((short) -21075);
                head.setAgreementType((short) 1);
                head.setCommand((short) 0);
                head.setDataType((byte) 1);
                // The body length is taken from the message after its fields are set, so those
                // setters must come first.
                head.setBodyLen(heartMessage.getBodyLen());
                head.setTimestamp(System.currentTimeMillis());
                heartMessage.setHead(head);

                Foot foot = new Foot();
                foot.setEndByte((short) 3338);
                heartMessage.setFoot(foot);

                // Copies the remaining bytes of the encoded message into an array for doWrite.
                ByteBuffer heatbuffer = heartMessage.getBuffer();
                byte[] bytes = new byte[heatbuffer.remaining()];
                heatbuffer.get(bytes);
                // finishConnect returns true at once on a connected channel. If the connect is
                // still pending, nothing is written, yet the method still sets sendTime and
                // returns true.
                if(socketChannel.finishConnect()){
                    socketChannel.register(selector, SelectionKey.OP_READ);
                    doWrite(socketChannel,bytes);
                }

                LogWriter.writeLog(TAG, "mes: = " + mLongitude + " lat" + mLatitude +heartMessage.toString() );
                // The next run measures its interval from this time.
                sendTime = System.currentTimeMillis();
                return true;
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }

        private void doWrite(SocketChannel socketChannel, byte[] bytes) {

            // A null array returns at once; the call after connect completes passes null.
            if (bytes == null)
                return;
            try {
                ByteBuffer writeBuffer =  ByteBuffer.allocate(bytes.length);
                writeBuffer.put(bytes);
                writeBuffer.flip();
                if(socketChannel == null)
                    return;
                // A single non-blocking write may accept only part of the buffer, and the rest is
                // not retried; the log line appears only when every byte went out.
                socketChannel.write(writeBuffer);
                if(!writeBuffer.hasRemaining()){
                    LogUtil.i(TAG,"发送心跳包");
                }
            } catch (IOException e) {
                e.printStackTrace();
            }


        }

        /**
         * Stops the heartbeat and closes the connection; the select loop then ends.
         */
        void close() {
            // shutdownNow cancels the schedule and interrupts a heartbeat that is in progress.
            mThreadPool.shutdownNow();
            try {
                // Closing the channel also cancels its selection keys.
                socketChannel.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Makes a blocked select return at once, so the loop checks stop without waiting out
            // its one-second timeout.
            selector.wakeup();
        }
    }

    /**
     * Runs on location callbacks and writes the coordinate fields that sendMsg reads.
     */
    public class MyLocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // A null location leaves the last coordinates unchanged.
            if (bdLocation != null) {
                int type = bdLocation.getLocType();
                // Only GPS, network and offline fixes are used; any other type, such as an error
                // code, resets both values to 0, so the heartbeat sends 0,0 instead of an old
                // position.
                if (BDLocation.TypeGpsLocation == type
                        || BDLocation.TypeNetWorkLocation == type
                        || BDLocation.TypeOffLineLocation == type) {
                    mLongitude = bdLocation.getLongitude();
                    mLatitude = bdLocation.getLatitude();

                } else {
                    mLongitude = 0d;
                    mLatitude = 0d;
                }

            }
        }

    }
}
