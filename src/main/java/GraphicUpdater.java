import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class GraphicUpdater implements Runnable {
	LogicCanvas father;
	
	private final int DEFAULT_FREQ = 16;
	
	private int frequency;
	
	private BufferedReader bReader;
	
	//Constructor method which reads the frequency from the settings file
	public GraphicUpdater(LogicCanvas father) {
		this.father = father;
		
		String line = "";
		
		try {
			bReader = new BufferedReader(new FileReader("settings/settings.dat"));
			
			//Skip to the [GraphicUpdater] section
			while (line != null && !line.equals("[GraphicUpdater]")) {
				line = bReader.readLine();
			}
			
			//Read the frequency and set it
			line = bReader.readLine();
			
		}
		catch (IOException e) {
		}
		finally {
			try {
				if (bReader != null) bReader.close();
			}
			catch (IOException e) {
			}
		}
		
		frequency = DEFAULT_FREQ;
		
		try {
			frequency = Integer.parseInt(line);
		}
		catch (NumberFormatException nfe) {
		}
	}
	
	//Update every frequency milliseconds
	public void run() {
		// Runs until the process ends or the thread is interrupted.
		while (true) {
			father.update();
			
			try {
				Thread.sleep(frequency);
			}
			catch (InterruptedException ie) {
				return;
			}
		}
	}
}
