/*
 * Runs the desktop client. main takes an OS lock on a per-user lock file so only one instance runs
 * at a time. The instance that gets the lock records whether --startup was passed, forcing it to
 * false when offline. It then launches the JavaFX application with MyPreloader on another thread
 * and polls a one-byte memory-mapped pipe file once a second while that thread lives. An instance
 * that fails to get the lock starts the FX toolkit only to show a localized already-running popup.
 */
package com.melretix.talygen;

import AlertPopUp.AlertPopUpClassController;

import Database.DatabaseOffline;

import Utility.UtilityClass;

import com.sun.javafx.application.LauncherImpl;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.URL;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;

import javafx.application.Application;
import javafx.application.Platform;
import javafx.application.Preloader;
import javafx.fxml.FXMLLoader;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.image.Image;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileSystemView;

public class talygen extends Application {

    /**
     * Number of progress steps init sends; at 120 ms each, the splash gets about 1.2 seconds of
     * progress.
     */
    private static final int COUNT_LIMIT = 10;
    public static Stage stageLogin;
    public static Parent loginroot;
    public static Scene scene;
	/**
	 * Both files sit in the user's home folder, so the single-instance check applies per user;
	 * only the OS lock on the file matters, not whether the file exists.
	 */
	public static final String LOCK = System.getProperty("user.home") + File.separator + "test.lock";	// Use a User specific lock file
    /**
     * main maps only the first byte of this file and treats any positive value as a signal,
     * resetting it to zero.
     */
    public static final String PIPE = System.getProperty("user.home") + File.separator + "test.pipe";	// Use a User specific pipe
    private Object robot;
    /**
     * Holds the result of the latest getWindowsPathOnLoginScreen call.
     */
    public static String finalpath ="";
    
 
    @Override
    public void start(Stage loginstage) throws Exception
    {
       
        // The login root, stage and scene go into static fields, which stay null until start runs.
        loginroot =FXMLLoader.load(getClass().getResource("/LoginScreen/Login.fxml"));
        stageLogin = loginstage;
        Image icon = new Image (getClass().getResourceAsStream("/image/favicon.PNG"));
        stageLogin.getIcons().add(icon);
        scene = new Scene(loginroot);
        stageLogin.setScene(scene);
        stageLogin.initStyle(StageStyle.UNDECORATED);
        stageLogin.setTitle("Orvanta"); 
        stageLogin.show();
        // Closing the login window ends the whole JVM, which also stops main's pipe-polling loop.
        stageLogin.setOnCloseRequest(event -> System.exit(0));

    }
    public static void setDockIcon() {
    Image icon = new Image(talygen.class.getResourceAsStream("/image/favicon.PNG")); // Load your icon
    stageLogin.getIcons().add(icon);
}

/**
 * Picks a base folder for the OS: Documents/Orvanta on Windows, or the home directory on Mac, Unix
 * and Solaris. It then appends a per-user part and returns the result. Unmatched systems keep an
 * empty base, so the result starts with a separator.
 */
public String getWindowsPathOnLoginScreen() {
        String path = "";
        if (UtilityClass.isWindows()) {
            try {
                path = System.getProperty("user.home") + File.separatorChar + "Documents" + File.separatorChar + "Orvanta";
            

            } catch (Exception e) {
                e.printStackTrace();
                path = System.getProperty("user.home") + File.separatorChar + "Documents" + File.separatorChar + "Orvanta";
            
            }
        } else if (UtilityClass.isMac()) {
            path = FileSystemView.getFileSystemView().getHomeDirectory().toString();
        } else if (UtilityClass.isUnix()) {
            path = FileSystemView.getFileSystemView().getHomeDirectory().toString();
        } else if (UtilityClass.isSolaris()) {
            path = FileSystemView.getFileSystemView().getHomeDirectory().toString();
        }
        // Online with user id 42 gives base/42. An empty id falls back to the email loaded by
        // DatabaseOffline.selectAllForUser. Offline always uses the fixed offline address.
        if (UtilityClass.network() == true) {
            finalpath = path + File.separator + UtilityClass.loggedInUserId;
            if (UtilityClass.loggedInUserId.equals("")) {
                try {
                    DatabaseOffline database = new DatabaseOffline();
                    database.selectAllForUser();
                    finalpath = path + File.separator + DatabaseOffline.UserEmailOffline;

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } else {
            try {
                finalpath = path + File.separator + "offline.user@mail.example";
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
        return finalpath;
    }
    
    
    @Override
    public void init() throws Exception

    {
        // Runs on the launcher thread before start; i from 1 to 10 sends progress 0.1 through 1.0
        // to MyPreloader.
        for (int i = 1; i <= COUNT_LIMIT; i++) {
            double progress = (double) i / COUNT_LIMIT;
            LauncherImpl.notifyPreloader(this, new Preloader.ProgressNotification(progress));
            Thread.sleep(120);
        }
    
    }

    /**
     * Names the preloader through the javafx.preloader system property before calling the standard
     * launch, which reads that property.
     */
    private static void launchAppWithPreloader(Class<? extends Application> appClass, Class<? extends Preloader> preloaderClass, String[] args) {

        System.setProperty("javafx.preloader", preloaderClass.getName());
        Application.launch(appClass, args);

    }
    
     public static void main(String[] args) throws IOException
     {
		 boolean launchedByScheduler = false;
        try {

            // The channel stays open while main runs, and the OS releases the lock when the
            // process exits.
            final FileChannel channel = new RandomAccessFile(LOCK, "rw").getChannel();

            FileLock flk = null;
            try {
                // tryLock returns null at once instead of blocking when another process holds the
                // lock. A thrown error also leaves flk null, so both cases take the
                // already-running branch.
                flk = channel.tryLock();
            } catch (Throwable t) {
                t.printStackTrace();
            }

            if (flk != null && flk.isValid()) {
				// Only the exact argument --startup counts, and the first match ends the scan.
				for (String arg : args)
                {
                    if (arg.equals("--startup"))
                    {
                        launchedByScheduler = true;
                        break;
                    }
                }
                AppState.getInstance().setLaunchedAtStartup(launchedByScheduler);
            // Offline runs never count as startup launches, which overrides the value set just
            // above.
            if(UtilityClass.network()==false){
               AppState.getInstance().setLaunchedAtStartup(false); 
            }
                
                
                // launchApplication blocks until the application exits, so it runs on its own
                // thread; main then polls the pipe until that thread ends.
                Thread uiThread = new Thread(() -> LauncherImpl.launchApplication(talygen.class, MyPreloader.class, args));
                uiThread.start();


                FileChannel pipeChannel = null;
                try {
                    // Poll the shared pipe byte and reset it when another instance has set it
                    pipeChannel = new RandomAccessFile(PIPE, "rw").getChannel();
					// Maps just byte 0 read-write, so a value another process writes to the same
					// file is visible here.
					MappedByteBuffer bb = pipeChannel.map(FileChannel.MapMode.READ_WRITE, 0, 1);
					while (uiThread.isAlive())
					{
						byte b = bb.get(0);
						// A positive byte is cleared and forced to disk before the reaction is
						// posted, so each signal is consumed once.
						if (b > 0)
						{
							bb.put(0, (byte) 0);
							bb.force();
							SwingUtilities.invokeLater(new Runnable()
							{
								@Override
								public void run()
								{
								}
							});
						}
						// One-second pause between polls, which keeps the loop from spinning.
						Thread.sleep(1000);
					}
                } catch (Throwable t) {
                    t.printStackTrace();
                } finally {
                    if (pipeChannel != null) {
                        try {
                            pipeChannel.close();
                        } catch (Throwable t) {
                            t.printStackTrace();
                        }
                    }
                }
            } else {
                // Platform.startup brings up the JavaFX toolkit without an Application so the
                // popup can be shown; any exception from the popup is dropped silently.
                Platform.startup(() -> {
                    String msg = UtilityClass.getLocalizationFilter("YourTalygenApplicationisalreadyrunning");
                    System.err.println("message is : "+msg);
                    try {
						AlertPopUpClassController  alertPopUpController = new AlertPopUpClassController();
                        alertPopUpController.AlertPopUpMethod(msg);
                        alertPopUpController = null;
                    } catch (Exception e) {
                    }
                });
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
     
     
     /**
      * Opens a plain TCP connection to the URL's host, enables keep-alive, and prints each line
      * the server sends. The call blocks until the server closes the stream.
      */
     public static void startSocket( String urlString  ) throws IOException {
	    URL url = new URL(urlString);
	    String host = url.getHost();
	    int port = url.getPort();
	    
	    // getPort gives -1 when the URL names no port, so a URL without one always connects to 80,
	    // whatever its scheme.
	    if (port == -1) {
	        port = 80; // Default HTTP port if not specified
	    }

	    Socket socket = new Socket();
	    SocketAddress socketAddress = new InetSocketAddress(host, port);
	    socket.connect(socketAddress);

	    // Configure socket options if needed
	    socket.setKeepAlive(true); // Enable keep-alive

	    // Logging
	    System.out.println("Connected to server at: " + socket.getInetAddress());
	    System.out.println("Connected on port: " + socket.getPort());
	    System.out.println("Local port used: " + socket.getLocalPort());

	    // Read the response
	    BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
	    String inputLine;
	    
	    while ((inputLine = in.readLine()) != null) {
	        System.out.println("Server response: " + inputLine);
	    }
	}
    
}
