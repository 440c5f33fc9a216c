/*
 * Runs one threat scan on whatever thread executes it and reports each step through
 * ThreatScanner.sendMessage, so ScanHandler calls the listener. It will not start while another
 * listener is set. It fails early with code 6 when Wi-Fi is not connected and with code 8 when the
 * network check fails. Otherwise it runs five checks in a fixed order: Wi-Fi security, the ARP
 * entry for the gateway, an HTTP redirect test, an HTTPS certificate test and a scan of the
 * resolver cache. Each check posts a ThreatResult with detected set to 1 or 0 and adds it to the
 * list sent as the final ScanResult, unless the scan was cancelled in the meantime.
 */
package app.obroto;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.format.Formatter;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.security.Principal;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;

import app.netcheck.NetworkChecker;

public class ScanTask implements Runnable{
    public final ThreatScanner scanner;
    public final ScanListener listener;

    public ScanTask(ThreatScanner scanner, ScanListener listener) {
        this.scanner = scanner;
        this.listener = listener;
    }

    @Override
    public void run() {
        // Posting 7 makes ScanHandler call the running scan's onCancelled and clear its listener.
        // This run's own listener is never installed, and the running task skips its ScanResult
        // when it sees cancelled.
        if (scanner.listener != null) {
            //a scan is already running, mark it as cancelled
            scanner.cancelled=true;
            ThreatScanner.sendMessage(scanner,7,0);
            return;
        }
        // The listener is installed before any message is posted so that message 1 reaches it.
        scanner.listener = this.listener;
        scanner.progress=0;
        scanner.cancelled=false;

        ThreatScanner.sendMessage(scanner,1,null);

        //wifi not connected
        if(!((ConnectivityManager) scanner.context.getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected()){
            // Code 6 reports no Wi-Fi connection, and the handler then clears the listener.
            ThreatScanner.sendMessage(scanner,4,6);
            return;
        }
        //bad network check
        boolean result=true;
        // An exception from NetworkChecker.check and a false result both end the scan with code 8.
        try{
            result= NetworkChecker.check(scanner.context);
        }catch (Exception e){
            e.getMessage();
            ThreatScanner.sendMessage(scanner,4,8);
            return;
        }
        if(!result){
            //bad network connection
            ThreatScanner.sendMessage(scanner,4,8);
            return;
        }


        List<ThreatResult> threats=new ArrayList<>();
        ScanResult scanResult=new ScanResult();

        //start finding threats

        WifiManager wifiManager = (WifiManager) scanner.context.getSystemService(Context.WIFI_SERVICE);
        String SSID = wifiManager.getConnectionInfo().getSSID();
        // WifiInfo.getSSID returns UTF-8 names wrapped in double quotes, and the match against
        // WifiConfiguration.SSID below compares that same quoted form.
        ThreatScanner.sendMessage(scanner,2,SSID);
        ThreatResult tr;
        //start Wifi authentication check
        WifiManager service = (WifiManager) scanner.context.getSystemService(Context.WIFI_SERVICE);
        List<WifiConfiguration> configuredNetworks =  service.getConfiguredNetworks();
        // WPA2, WPA_EAP and IEEE8021X are not in this list, so only saved networks classed OPEN,
        // WPA or WEP are flagged.
        List<String> risk = Arrays.asList("OPEN", "WPA", "WEP");
        String currentSSID = service.getConnectionInfo().getSSID();
        // The result stays 0 when the saved list is null or no saved entry has the current SSID.
        int detected=0;
        if ( configuredNetworks != null ) {
            for (WifiConfiguration oneConfiguredNetwork : configuredNetworks) {
                if (currentSSID.equals(oneConfiguredNetwork.SSID)) {
                    // With KeyMgmt.NONE, a CCMP group cipher gives OPEN, a WEP40 or WEP104 cipher
                    // gives WEP, and anything else gives OPEN. Without it, RSN gives WPA2, then
                    // WPA_EAP, IEEE8021X and the WPA protocol are tried in turn, and OPEN is the
                    // fallback. For example, no NONE and no RSN but the WPA protocol set yields
                    // "WPA", so detected becomes 1.
                    final String algorithm = oneConfiguredNetwork.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.NONE) // KeyMgmt.NONE
                            ? oneConfiguredNetwork.allowedGroupCiphers.get(WifiConfiguration.GroupCipher.CCMP) // GroupCipher.CCMP
                            ? "OPEN"
                            : oneConfiguredNetwork.allowedGroupCiphers.get(WifiConfiguration.GroupCipher.WEP40) // GroupCipher.WEP40
                            || oneConfiguredNetwork.allowedGroupCiphers.get(WifiConfiguration.GroupCipher.WEP104) // GroupCipher.WEP104
                            ? "WEP"
                            : "OPEN"
                            : oneConfiguredNetwork.allowedProtocols.get(WifiConfiguration.Protocol.RSN) // Protocol.RSN
                            ? "WPA2"
                            : oneConfiguredNetwork.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_EAP) // KeyMgmt.WPA_EAP
                            ? "WPA_EAP"
                            : oneConfiguredNetwork.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.IEEE8021X) // KeyMgmt.IEEE8021X
                            ? "IEEE8021X"
                            : oneConfiguredNetwork.allowedProtocols.get(WifiConfiguration.Protocol.WPA) // Protocol.WPA
                            ? "WPA"
                            : "OPEN";
                    if (risk.contains(algorithm)){
                        detected=1;
                        break;
                    }
                }
            }
        }
        tr=new ThreatResult(AttackType.WifiAuth,detected);
        ThreatScanner.sendMessage(scanner,3,tr);
        threats.add(tr);

        //start ARP Spoofing check
        wifiManager = (WifiManager) scanner.context.getSystemService(Context.WIFI_SERVICE);
        if(wifiManager != null && wifiManager.isWifiEnabled()){
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
            String gateWay = Formatter.formatIpAddress(dhcpInfo.gateway);
            // A network id of -1 means the device is not associated, so no ARP check is made.
            if(wifiInfo == null ||  wifiInfo.getNetworkId() == -1){
                //none or bad connection
                detected = 0;
            }else{
                //try-finally structure, close reader when needed
                String gwMac = wifiInfo.getBSSID();
                BufferedReader bufferedReader = null;
                detected = 0;
                try{
                    // The kernel ARP table has a header line, then one row per entry, with the IP
                    // address in the first column and the hardware address in the fourth, split
                    // here on runs of spaces.
                    bufferedReader = new BufferedReader(new FileReader("/proc/net/arp"));
                    String line;
                    while ((line = bufferedReader.readLine()) != null) {
                        String[] temps = line.split(" +");
                        if (temps != null && temps.length >= 4) {
                            String ip = temps[0];
                            String mac = temps[3];
                            // Only the first row whose IP matches the gateway is checked; the loop
                            // stops there whether or not the MAC differs.
                            if(ip.matches(gateWay)){
                                // The gateway's ARP MAC is compared as a string with the access
                                // point's BSSID, and any difference sets detected to 1. A read
                                // error leaves it at 0.
                                if(!mac.equals(gwMac)){
                                    //ARP faked
                                    detected = 1;
                                }
                                break;
                            }
                        }
                    }
                }catch (FileNotFoundException e) {
                }catch (IOException e) {
                } finally {
                    if (bufferedReader != null) {
                        try {
                            bufferedReader.close();
                        } catch (IOException e) {
                        }
                    }
                }
            }
        }else{
            detected = 0;
        }
        tr=new ThreatResult(AttackType.ARPSpoofing,detected);
        ThreatScanner.sendMessage(scanner,3,tr);
        threats.add(tr);

        // the scancheck.host setting points both SSL checks at another host[:port]
        String scanCheckHost = System.getProperty("scancheck.host", "www.scancheck.example");
        //start SSL stripping check
        HttpURLConnection connection = null;
        try {
                String url = "http://" + scanCheckHost + "/";
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                connection.setInstanceFollowRedirects(false);

                int responseCode = connection.getResponseCode();
                if (responseCode / 100 == 3) {
                    String location = connection.getHeaderField("Location");
                    if (location == null) {
                        location = connection.getHeaderField("location");
                    }
                    // A 3xx reply with no Location header throws here, and the catch turns that
                    // into 0.
                    detected = location.startsWith("http://") ? 1 : 0;
                } else {
                    detected = 0;
                }
        } catch (Exception e) {
            // Any network error on the HTTP test reports no stripping.
            detected=0;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        tr=new ThreatResult(AttackType.SSLStrip,detected);
        ThreatScanner.sendMessage(scanner,3,tr);
        threats.add(tr);

        //start SSL spliting check
        HttpsURLConnection conn = null;
        // This test starts from detected 1 and clears it only when the first X.509 certificate's
        // subject name contains "scancheck.example". A connection or TLS failure also gives 1, the
        // reverse of the HTTP test.
        try {
                String url = "https://" + scanCheckHost + "/";
                conn = (HttpsURLConnection) new URL(url).openConnection();
                conn.connect();
                Certificate[] certs = conn.getServerCertificates();
                detected=1;
                // If the server sends no X.509 certificate, the loop leaves detected at 1.
                for (Certificate cert : certs){
                    if (cert instanceof X509Certificate) {
                        X509Certificate x509Certificate = (X509Certificate)cert;
                        Principal principal = x509Certificate.getSubjectDN();
                        String name = principal.getName();
                        if (name.contains("scancheck.example")) {
                            detected=0;
                            break;
                        }
                        // only the first X.509 certificate is checked
                        break;
                    }
                }
        } catch (Exception e) {
            detected=1;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        tr=new ThreatResult(AttackType.SSLSplit,detected);
        ThreatScanner.sendMessage(scanner,3,tr);
        threats.add(tr);

        //start DNS spoofing check
        detected=0;
        // The resolver cache is reached by reflection: addressCache on InetAddress is tried first,
        // then on the static impl object. From there it walks cache.map, where each entry's value
        // field holds the resolved InetAddress array.
        try {
            Field cacheField;
            try {
                // cache held directly by InetAddress
                cacheField = InetAddress.class.getDeclaredField("addressCache");
            } catch (Exception e) {
                // otherwise the cache is held by InetAddress.impl
                Field implField = InetAddress.class.getDeclaredField("impl");
                implField.setAccessible(true);
                Object impl = implField.get(null);
                cacheField = impl.getClass().getDeclaredField("addressCache");
            }
            cacheField.setAccessible(true);

            Object addressCache = cacheField.get(null);
            Field cacheCacheField = addressCache.getClass().getDeclaredField("cache");
            cacheCacheField.setAccessible(true);

            Object cache = cacheCacheField.get(addressCache);
            Field cacheMapField = cache.getClass().getDeclaredField("map");
            cacheMapField.setAccessible(true);

            Map cacheMap = (Map) cacheMapField.get(cache);

            Set<Map.Entry> cacheEntrys = cacheMap.entrySet();
            search:
            for (Map.Entry entry : cacheEntrys){
                Object cacheEntry = entry.getValue();

                Field addressesField = cacheEntry.getClass().getDeclaredField("value");
                addressesField.setAccessible(true);

                InetAddress[] addresses = (InetAddress[]) addressesField.get(cacheEntry);
                for (InetAddress address : addresses){
                    String hostAddress = address.getHostAddress();
                    if (hostAddress.startsWith("192.168") || hostAddress.startsWith("10.") || hostAddress.matches("172\\.(1[6-9]|2[0-9]|3[01])\\..*")){
                        detected=1;
                        // The labelled break leaves both loops at the first hit.
                        break search;
                    }
                }
            }
        }catch (Exception e){
            // If any reflective lookup fails, for example because a field does not exist on this
            // runtime, the DNS check reports 0.
            detected = 0;
        }
        tr=new ThreatResult(AttackType.DNSSpoofing,detected);
        ThreatScanner.sendMessage(scanner,3,tr);
        threats.add(tr);

        // Cancellation is checked only after all five checks. A cancelled scan clears its list and
        // posts 7 in place of the result, so onComplete is never called for it.
        if(scanner.cancelled){
            scanner.progress=0;
            threats.clear();
            ThreatScanner.sendMessage(scanner,7,0);
            return;
        }
        scanResult.results=threats;

        ThreatScanner.sendMessage(scanner,5,scanResult);
    }
}
