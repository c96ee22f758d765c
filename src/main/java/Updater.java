/*
 * Reads a refresh period from a settings file and then repeatedly asks the GUI handler to update
 * the circuit. The constructor finds the line after "[Updater]" and parses it as the period in
 * milliseconds, keeping 200 if parsing fails. run loops until it is interrupted.
 */
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class Updater implements Runnable{

	private GUIHandler father;
	private final int DEFAULT_FREQ = 200;
	private int frequency;
	private BufferedReader bReader;

	public Updater(GUIHandler father){
		this.father = father;
		String line = "";
		try {
			bReader = new BufferedReader(new FileReader("settings/settings.dat"));
			// A missing header leaves line null; a missing file leaves it empty. Both then fail to
			// parse, and the default is kept.
			while( line != null ){
				if(line.equals("[Updater]")){
					break;
				}
				line = bReader.readLine();
			}
			line = bReader.readLine();

		} catch (IOException e) {
		} finally {
			try {
				if (bReader != null) bReader.close();
			} catch (IOException e) {}
		}
		frequency = DEFAULT_FREQ;
		try{
			frequency = Integer.parseInt(line);
		}catch(NumberFormatException e){}
	}

	public void run() {
		while (true){
			father.updateCircuit();
			try {
				// The value is in milliseconds, so "100" gives ten updates per second.
				Thread.sleep(frequency);
			} catch (InterruptedException e1) {
				// An interrupt stops the updates.
				return;
			}
		}
	}

}
