/*
 * Shows the services from Services.getListeServices as a table of large icons with text, and acts
 * on them: a double-click launches a service, and a right-click opens a popup to launch it, toggle
 * its boot start or reinstall it after confirmation. getAdapter supplies a minimum height, and the
 * ISaveablePart2 methods report the view as always dirty while saving does nothing.
 */
package valbetro;

import commun.Configuration;
import commun.Messages;
import commun.NewImage;
import commun.PopConfirmation;
import commun.Raccourcis;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.resource.FontRegistry;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.ui.ISaveablePart2;
import org.eclipse.ui.ISizeProvider;
import org.eclipse.ui.part.ViewPart;

import services.Service;
import services.Services;

public class View extends ViewPart implements ISaveablePart2 {

	public static final String ID = "ValbeTro.view"; //$NON-NLS-1$

	/**
	 * Created in createPartControl; setFocus and the listeners use it, so they need that call
	 * first.
	 */
	private TableViewer viewer;
	
	class ViewContentProvider implements IStructuredContentProvider {
		public void inputChanged(Viewer v, Object oldInput, Object newInput) {
		}
		public void dispose() {
		}
		/**
		 * Ignores the input and returns the static list, so the first call, made from setInput in
		 * createPartControl, fetches it on the UI thread.
		 */
		public Object[] getElements(Object parent) {
			return Services.getListeServices().toArray();
		}
	}
	class ViewLabelProvider extends LabelProvider implements ITableLabelProvider {
		/**
		 * LabelProvider.getText returns the element's toString, so the row text comes from
		 * Service; the column index is ignored.
		 */
		public String getColumnText(Object obj, int index) {
			return getText(obj);
		}
		public Image getColumnImage(Object obj, int index) {
			return getImage(obj);
		}
		public Image getImage(Object obj) {
			return ((Service)obj).getIconeBig();
		}
	}
	public void createPartControl(final Composite parent) {
		parent.setBackground(new Color(null,255,255,255));
		final Composite composite=new Composite(parent, SWT.NONE);
		FillLayout layout=new FillLayout();
		// Margins are set after setLayout on the same object, so they still apply: 3 pixels above
		// and below, none at the sides.
		composite.setLayout(layout);
		layout.marginHeight=3;
		layout.marginWidth=0;
		composite.setBackground(new Color(null,255,255,255));
		viewer = new TableViewer(composite, SWT.H_SCROLL | SWT.V_SCROLL);
		viewer.setContentProvider(new ViewContentProvider());
		viewer.setLabelProvider(new ViewLabelProvider());
		// Provide the input to the ContentProvider
		viewer.setInput(getViewSite());
		FontRegistry fontRegistry=new FontRegistry(parent.getDisplay());
		String os=System.getProperty("os.name");
		// 20-point bold Arial by default, replaced by 17 points when os.name contains Win or win.
		fontRegistry.put("services-name", new FontData[] {new FontData("Arial",20, SWT.BOLD)});
		if(os.indexOf("Win")!=-1 || os.indexOf("win")!=-1) {
			fontRegistry.put("services-name", new FontData[] {new FontData("Arial",17, SWT.BOLD)});
		} 
		viewer.getTable().setFont(fontRegistry.get("services-name"));
		Configuration.init();
		viewer.addDoubleClickListener(new IDoubleClickListener() {
			public void doubleClick(DoubleClickEvent event) {
				IStructuredSelection sel = (IStructuredSelection)event.getSelection();
				// Launches only for exactly one selected service; an empty selection has size 0.
				if (sel.size()!=1)	return;
				Service service=(Service)sel.getFirstElement();
				service.launch();
			}
		});
		viewer.getTable().addListener(SWT.MouseDown, new Listener() {
			public void handleEvent(Event event) {
				// Builds the popup only for a mouse-down that Raccourcis.isRightClic accepts and
				// when exactly one service is selected.
				if(!Raccourcis.isRightClic(event)) return;
				if(!viewer.getSelection().isEmpty()) {
					IStructuredSelection sel = (IStructuredSelection)viewer.getSelection();
					if (sel.size()!=1)	return;
					final Service service=(Service)sel.getFirstElement();
					Menu menu=new Menu(viewer.getTable().getShell(),SWT.POP_UP);
					MenuItem itemLancer=new MenuItem(menu, SWT.PUSH);
					itemLancer.setText(Messages.getString("View.menuLancerService"));//$NON-NLS-1$
					itemLancer.setImage(service.getIcone());
					itemLancer.addListener(SWT.Selection, new Listener() {
						public void handleEvent(Event e) {
							service.launch();
						}});
					new MenuItem(menu,SWT.SEPARATOR);
					MenuItem itemBoot=new MenuItem(menu, SWT.PUSH);
					// The label follows the current boot-start state; the action flips it and
					// refreshes the viewer.
					if(service.isBootStart()) {
						itemBoot.setText(Messages.getString("View.menuBootStopService"));//$NON-NLS-1$
					} else {
						itemBoot.setText(Messages.getString("View.menuBootStartService"));//$NON-NLS-1$
					}
					itemBoot.setImage(NewImage.Get("iconesAction/bootstart"));//$NON-NLS-1$
					itemBoot.addListener(SWT.Selection, new Listener() {
						public void handleEvent(Event e) {
							service.setBootStart(!service.isBootStart());
							viewer.refresh();
						}});
					MenuItem itemReinstaller=new MenuItem(menu, SWT.PUSH);
					itemReinstaller.setText(Messages.getString("View.menuReinstallerService"));//$NON-NLS-1$
					itemReinstaller.setImage(NewImage.Get("iconesAction/reinstall"));//$NON-NLS-1$
					itemReinstaller.addListener(SWT.Selection, new Listener() {
						public void handleEvent(Event e) {
							PopConfirmation confirm=new PopConfirmation(Messages.getString("View.confirmReinstall"),//$NON-NLS-1$
									null,
									null,
									Messages.getString("View.confirmReinstallBoutonCancel"),//$NON-NLS-1$
									Messages.getString("View.confirmReinstallBoutonOk"));//$NON-NLS-1$
							// Reinstalls only if demander returns true.
							if(!confirm.demander()) return;
							service.reinstaller();
						}});
					// Pumps events while the menu is shown, so handleEvent does not return until
					// it closes.
					menu.setVisible(true);
					while(!menu.isDisposed() && menu.isVisible()) {
						if(!viewer.getTable().getDisplay().readAndDispatch()) viewer.getTable().getDisplay().sleep();
					}
					while(Activator.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell().getDisplay().readAndDispatch());
					menu.dispose();
				}
			}});
		parent.layout();
	}
	public Object getAdapter(@SuppressWarnings("rawtypes") Class adapter) {
		// For the size-provider adapter, width keeps the preferred result while height is at least
		// 52 pixels: a preferred 30 gives 52, and 80 stays 80. Other adapters go to ViewPart.
		if (ISizeProvider.class == adapter) {
			return new ISizeProvider() {
				public int getSizeFlags(boolean width) {
					return SWT.MIN | SWT.MAX | SWT.FILL;
				}
				public int computePreferredSize(boolean width, int availableParallel, int availablePerpendicular, int preferredResult) {
					if (width) return preferredResult;
					return Math.max(preferredResult, 52);
				}};
		}
		return super.getAdapter(adapter);
	}
	/**
	 * Passing the focus request to the viewer's control.
	 */
	public void setFocus() {
		viewer.getControl().setFocus();
	}
	/**
	 * YES tells the workbench to save without its own prompt; with isDirty always true, closing
	 * the view goes to doSave, which does nothing.
	 */
	public int promptToSaveOnClose() {
		return ISaveablePart2.YES;
	}
	@Override
	public void doSave(IProgressMonitor monitor) {
	}
	@Override
	public void doSaveAs() {
	}
	@Override
	public boolean isDirty() {
		return true;
	}
	@Override
	public boolean isSaveAsAllowed() {
		return false;
	}
	@Override
	public boolean isSaveOnCloseNeeded() {
		return true;
	}
}
