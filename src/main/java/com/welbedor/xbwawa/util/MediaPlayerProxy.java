package com.welbedor.xbwawa.util;

import com.welbedor.xbwawa.MyApplication;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;

/**
 * Local HTTP proxy for a media stream: the player reads the local URL, the proxy fetches the
 * remote one, reports how much has arrived and, if asked, keeps a copy in the cache folder
 * under the given name.
 */
public class MediaPlayerProxy {
    public interface OnCaChedProgressUpdateListener {
        void updateCachedProgress(int percent);
    }

    private final String name;
    private final boolean saveCache;
    private final ServerSocket serverSocket;
    private String remoteUrl;
    private OnCaChedProgressUpdateListener listener;

    public MediaPlayerProxy(String name, boolean saveCache) throws IOException {
        this.name = name;
        this.saveCache = saveCache;
        serverSocket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
    }

    public void setOnCaChedProgressUpdateListener(OnCaChedProgressUpdateListener listener) {
        this.listener = listener;
    }

    public String getLocalURLAndSetRemotSocketAddr(String url) {
        remoteUrl = url;
        return "http://" + serverSocket.getInetAddress().getHostAddress() + ":" + serverSocket.getLocalPort() + "/" + name;
    }

    /**
     * Serves each player connection with a fresh fetch of the remote URL, on a background thread,
     * until one has been served to its end: then the stream is played and the proxy closes.
     */
    public void startProxy() {
        new Thread(name) {
            @Override
            public void run() {
                while (!serverSocket.isClosed()) {
                    try (Socket client = serverSocket.accept()) {
                        serve(client);
                        serverSocket.close();
                    } catch (IOException e) {
                        LogTool.ex(e);
                    }
                }
            }
        }.start();
    }

    private void serve(Socket client) throws IOException {
        BufferedReader request = new BufferedReader(new InputStreamReader(client.getInputStream()));
        String line;
        while ((line = request.readLine()) != null && !line.isEmpty()) {
            // request headers are not forwarded
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(remoteUrl).openConnection();
        int total = conn.getContentLength();
        OutputStream out = client.getOutputStream();
        out.write(("HTTP/1.1 200 OK\r\nContent-Type: " + conn.getContentType()
                + (total > 0 ? "\r\nContent-Length: " + total : "") + "\r\nConnection: close\r\n\r\n").getBytes());
        OutputStream cache = saveCache ? new FileOutputStream(new File(MyApplication.getContext().getCacheDir(), name)) : null;
        try (InputStream in = conn.getInputStream()) {
            byte[] buf = new byte[8192];
            long done = 0;
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
                if (cache != null) {
                    cache.write(buf, 0, n);
                }
                done += n;
                if (listener != null && total > 0) {
                    listener.updateCachedProgress((int) (done * 100 / total));
                }
            }
        } finally {
            if (cache != null) {
                cache.close();
            }
            conn.disconnect();
        }
    }
}
