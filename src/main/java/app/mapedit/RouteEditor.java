/*
 * Edits a route drawn on a map. Each route point has a point marker, each gap between consecutive
 * points has a midpoint marker, and one polyline runs through them in the order point, midpoint,
 * point, so point i sits at polyline index 2i and midpoint i at 2i+1. insertPoint, insertMidpoint,
 * removePoint and movePoint keep the route points from getPoints(), the two marker lists, the
 * marker titles and the polyline in step, and report changes through listener.updateDistance.
 * Selection is one signed integer kept by select and clearSelection, with a finger view placed
 * over the selected marker. The nested RouteAction classes call these methods so UndoStack can run
 * or revert each edit; setMap must run before any of them, since it creates the lists, polyline,
 * finger view and undo stack.
 */
package app.mapedit;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.RemoteException;
import android.view.View;
import android.widget.RelativeLayout;

import app.compass.InfoWindowView;
import app.maps.CameraUpdateFactoryApi;
import app.maps.ProjectionApi;

import camera.ApiHolder;

import com.cyrotor.compassforandroid.R;
import com.google.android.gms.maps.model.LatLng;

import common.IntentUtils;

import googlemap.GoogleMapWrapper;
import googlemap.InfoWindowAdapterWrapper;
import listeners.OnMapClickListener;
import googlemap.MapLongClickAdapter;

import icons.BitmapDescriptors;

import java.util.ArrayList;
import java.util.List;

import mapmodel.MarkerHandle;
import mapmodel.MarkerOptions;
import mapmodel.PolylineHandle;
import mapmodel.PolylineOptions;
import mapmodel.RuntimeRemoteException;

import projection.ProjectionHolder;

import route.RoutePoint;

import wrapper.ObjectWrapperUtil;
import dynamic.ValueWrapper;

public final class RouteEditor extends PolylineEditView
{
	/**
	 * Assigned by setMap; select and centerOnSelected read it.
	 */
	public GoogleMapWrapper map;
	public Activity activity; //neeeded for infowindow
	/**
	 * Created in setMap; its vertex list holds points and midpoints in alternating order.
	 */
	public PolylineHandle polyline;
	public ArrayList markers; //center markers for each point
	public ArrayList midMarkers; //midpoint markers for inserting new points
	/**
	 * Replaced with an empty stack on each setMap; clearSelection pushes finished drags onto it.
	 */
	public UndoStack undoStack;
	public LatLng lastPoint; //the last selected marker's point at which it was selected
	
	public DataChangeListener listener;
	/**
	 * Example: 3 selects point index 2, and -1 selects midpoint index 0, which lies between points
	 * 0 and 1.
	 */
	public int selected = 0; //selected 0: no sel, neg:mid select, pos:point select
	
	public float offsetX;
	public float offsetY;
	
	/**
	 * Screen position of this view, written in onLayout.
	 */
	public int fingerX, fingerY;
	/**
	 * Created in setMap with the size of the selected-marker bitmap; select adds it over the
	 * chosen marker and removeAllViews takes it away.
	 */
	public View finger;
	
	/**
	 * Inserts or removes one route point at a fixed index, so execute and undo reverse each other
	 * as long as later edits are undone first.
	 */
	public final class InsertPointAction implements RouteAction
	{
		public int index;
		public RoutePoint position;
		public InsertPointAction(int i, RoutePoint p)
		{
			index = i;
			position = p;
		}
		@Override
		public final void undo()
		{
			removePoint(index);
		}
		@Override
		public final void execute()
		{
			insertPoint(index, position);
		}
	}
	/**
	 * Records a drag that already happened: execute does nothing, so pushing it only adds an undo
	 * step, and undo moves the point back to the position held before the drag.
	 */
	public final class MovePointAction implements RouteAction
	{
		public int index;
		public LatLng position;
		public MovePointAction(int i, LatLng p)
		{
			index = i;
			position = p;
		}
		@Override
		public final void undo()
		{
			movePoint(index, position);
		}
		@Override
		public final void execute()
		{
		}
	}
	public final class RemovePointAction implements RouteAction
	{
		public RoutePoint position;
		public int index;
		public RemovePointAction(int i, RoutePoint p)
		{
			index = i;
			position = p;
		}
		@Override
		public final void undo()
		{
			insertPoint(index, position);
		}
		@Override
		public final void execute()
		{
			removePoint(index);
		}
	}
	/**
	 * Turns a midpoint into a route point; execute keeps the returned point index so undo removes
	 * that point. If insertMidpoint refuses and returns -1, undo's removePoint(-1) returns without
	 * change.
	 */
	public final class MidpointAction implements RouteAction
	{
		public int index;
		public MidpointAction(int i)
		{
			index = i;
		}
		@Override
		public final void undo()
		{
			removePoint(index);
		}
		@Override
		public final void execute()
		{
			index = insertMidpoint(index);
		}
	}
	/**
	 * Map-click listener whose stub adds a point to or clears the selection of this editor.
	 */
	public static final class ClickHandler implements GoogleMapWrapper.MapClickListener
	{
		public final RouteEditor editor;
		public ClickHandler(RouteEditor editor)
		{
			this.editor = editor;
		}
	}
	/**
	 * Camera-move listener whose stub keeps the finger view on the selected marker.
	 */
	public static final class CameraListener implements GoogleMapWrapper.CameraMoveListener
	{
		public final RouteEditor routeEditor;
		public CameraListener(RouteEditor routeEditor)
		{
			this.routeEditor = routeEditor;
		}
	}
	
	/**
	 * The context is cast to Activity, so any other Context throws ClassCastException; setMap
	 * later builds the info window view from this activity.
	 */
	public RouteEditor(Context context)
	{
		super(context);
		activity = (Activity)context;
	}

	/**
	 * Returns the polyline's vertices, with RemoteException rethrown as RuntimeRemoteException;
	 * callers edit the list and hand it back through polyline.setPoints.
	 */
	private List<LatLng> getPolyPoints()
	{
		try
		{
			return polyline.delegate.getPoints();
		}
		catch (RemoteException e)
		{
			throw new RuntimeRemoteException(e);
		}
	}
	
	/**
	 * insert a new car point or midpoint at ndx 
	 */
	public final void insertMarker(int ndx, LatLng point, boolean midpoint)
	{
		if (midpoint)
		{
			MarkerOptions options = new MarkerOptions();
			options.visible = true;
			options.position(point);
			// Midpoint titles are negative: midpoint index 2 gets -3. onMarkerClick parses the
			// title and passes it straight to select.
			options.title = String.valueOf(-ndx - 1);
			options.icon = BitmapDescriptors.fromBitmap(createMarkerBitmap(false, true)); //filled square icon, whithout number in it
			options.infoWindowAnchorU = .5f;
			options.infoWindowAnchorV = 0;
			options.anchorU = .5f;
			options.anchorV = .5f;
			// Adding at ndx shifts the later midpoints up one index, so their titles are rewritten
			// below.
			midMarkers.add(ndx, map.addMarker(options));
			
			//re-indexing midpoints
			for (int i = ndx + 1; i < midMarkers.size(); i++)
				((MarkerHandle)midMarkers.get(i)).setTitle(String.valueOf(-i - 1));
		}
		else
		{
			MarkerOptions options = new MarkerOptions();
			options.visible = true;
			options.position(point);
			// Point titles are one-based: point index 2 gets 3, matching the positive selected
			// value.
			options.title = String.valueOf(ndx + 1);
			options.icon = BitmapDescriptors.fromBitmap(createMarkerBitmap(false, false));
			options.infoWindowAnchorU = .5f;
			options.infoWindowAnchorV = 0;
			options.anchorU = .5f;
			options.anchorV = .5f;
			markers.add(ndx, map.addMarker(options));

			//re-indexing the following markers
			for (int i = ndx + 1; i < markers.size(); i++)
				((MarkerHandle)markers.get(i)).setTitle(String.valueOf(i + 1));
		}
	}

	/**
	 * inserst a new point at ndx and adjusts its adjacent midpoints and updates those in markers array 
	 */
	public final void insertPoint(int ndx, RoutePoint position)
	{
		// The route point and its marker are added before the branches, so markers.get(1) and
		// markers.get(ndx + 1) below already refer to the new point's neighbours.
		getPoints().add(ndx, position);
		LatLng point = new LatLng(position.latitude, position.longitude);
		insertMarker(ndx, point, false);
		// A selected point or midpoint at index ndx or later moves up one index with it.
		if (selected > ndx)
			selected++;
		else if (selected < -ndx)
			selected--;
		
		List<LatLng> points = getPolyPoints(); 
		// A lone point goes onto the polyline by itself, with no midpoint.
		if (getCount() == 1)
		{
			points.add(point);
		}
		else if (ndx <= 0)
		{
			//the new point is at 0, its neighbour is at 1
			LatLng newpoint = midpoint(point, ((MarkerHandle)markers.get(1)).getPosition());
			// Midpoint 0 goes before all others; the polyline then starts with the new point, the
			// new midpoint, then the old first point.
			insertMarker(0, newpoint, true);
			points.add(0, newpoint);
			points.add(0, point);
		}
		else if (ndx >= getCount() - 1)
		{
			// markers.size() - 2 is the previous last point, because the new one is already at the
			// end of markers.
			LatLng newpoint = midpoint(((MarkerHandle)markers.get(markers.size() - 2)).getPosition(), point);
			insertMarker(midMarkers.size(), newpoint, true);

			points.add(newpoint);
			points.add(point);
		}
		else
		{
			//delete the old midMarker which was split into two
			((MarkerHandle)midMarkers.remove(ndx - 1)).remove();

			// Example: points A, B, C with X inserted at 1 turn polyline A, m0, B, m1, C into A,
			// mid(A,X), X, mid(X,B), B, m1, C. The add at 2 places X, the set at 1 replaces m0,
			// and the add at 3 places the second midpoint.
			LatLng firstpoint = midpoint(((MarkerHandle)markers.get(ndx - 1)).getPosition(), point);
			LatLng nextpoint = midpoint(point, ((MarkerHandle)markers.get(ndx + 1)).getPosition());
			
			insertMarker(ndx - 1, firstpoint, true);
			insertMarker(ndx, nextpoint, true);

			points.add(ndx * 2, point); //adding the car's position
			points.set(ndx * 2 - 1, firstpoint); //reposition midpoint in polyline
			points.add(ndx * 2 + 1, nextpoint); //adding next midpoint
		}
		
		// All midpoints are retitled because the midMarkers.remove above does not retitle the
		// midpoints after it.
		polyline.setPoints(points);
		for (int i = ndx; i < markers.size(); i++)
			((MarkerHandle)markers.get(i)).setTitle(String.valueOf(i + 1));
		for (int i = 0; i < midMarkers.size(); i++)
			((MarkerHandle)midMarkers.get(i)).setTitle(String.valueOf(-1 - i));
		if (listener != null)
			listener.updateDistance();
	}

	/**
	 * clears the marker selection
	 */
	public final void clearSelection()
	{
		// With nothing selected, no icon is restored and the listener is not called.
		if (selected != 0)
		{
			if (selected < 0)
			{
				((MarkerHandle)midMarkers.get(-selected - 1)).setIcon(BitmapDescriptors.fromBitmap(createMarkerBitmap(false, true)));
				// Restores the unselected icon at half opacity and hides the info window.
				MarkerHandle m = ((MarkerHandle)midMarkers.get(-selected - 1));
				m.setAlpha(.5f);
				try
				{
					m.delegate.hideInfoWindow();
				}
				catch (RemoteException e)
				{
					throw new RuntimeRemoteException(e);
				}
			}
			else
			{
				((MarkerHandle)markers.get(selected - 1)).setIcon(BitmapDescriptors.fromBitmap(createMarkerBitmap(false, false)));
				((MarkerHandle)markers.get(selected - 1)).setAlpha(.5f);
				
				try
				{
					((MarkerHandle)markers.get(selected - 1)).delegate.hideInfoWindow();
				}
				catch (RemoteException e)
				{
					throw new RuntimeRemoteException(e);
				}
				//only if car was really moved
				LatLng newPosition = ((MarkerHandle)markers.get(selected - 1)).getPosition();
				// lastPoint was saved by select, so a tap without a drag records no undo step. The
				// push stores only the old position, since MovePointAction.execute does nothing.
				if (lastPoint != null && (newPosition.latitude != lastPoint.latitude || newPosition.longitude != lastPoint.longitude))
				{
					undoStack.push(new MovePointAction(selected - 1, lastPoint));
					lastPoint = null;
				}
					
			}
			selected = 0;
			// Takes the finger view off this overlay.
			removeAllViews();
			if (listener != null)
				listener.updateDistance();
		}
	}

	/**
	 * animates the map to center on first / next point in points, and selects the point
	 */
	public final void centerOnSelected()
	{
		int count = getCount();
		if (count == 0)
			return;
			
		// Steps to the next point. No selection or the last point wraps to point 1; midpoint -k,
		// between points k-1 and k, goes to selected k+1, which is point index k; point p goes to
		// p+1. Example with 4 points: 4 gives 1, and -2 gives 3.
		if (selected == 0 || selected == count) 
			select(1);
		else if (selected < 0) 
			select(-selected + 1);
		else 
			select(selected + 1); 
		
		// select always chose a positive value above, so pos is a point index and the camera
		// animates to that marker.
		int pos = getSelectedIndex();
		if (map != null && pos >= 0 && pos < markers.size())
		{
			GoogleMapWrapper m = map;
			LatLng position = ((MarkerHandle)markers.get(pos)).getPosition();
			ValueWrapper update;
			try
			{
				CameraUpdateFactoryApi factory = ApiHolder.cameraUpdateFactory;
				IntentUtils.checkNotNull(factory, "CameraUpdateFactory is not initialized");
				update = factory.newLatLng(position);
				IntentUtils.checkNotNull(update);
			}
			catch (RemoteException e)
			{
				throw new RuntimeRemoteException(e);
			}
			try
			{
				m.delegate.animateCamera(update);
			}
			catch (RemoteException e)
			{
				throw new RuntimeRemoteException(e);
			}
		}
	}	
	
	/**
	 * selects a point by index (index + 1), mid point if ndx is negative
	 */
	public final void select(int ndx)
	{
		MarkerHandle m = null;
		if (ndx == 0)
		{
			clearSelection();
			return;
		}
		
		// The old selection is restored first, which also records a finished drag before lastPoint
		// is overwritten.
		if (selected != 0)
			clearSelection();
		selected = ndx;
		if (ndx > 0)
		{
			((MarkerHandle)markers.get(selected - 1)).setIcon(BitmapDescriptors.fromBitmap(createMarkerBitmap(true, false)));
			((MarkerHandle)markers.get(selected - 1)).setAlpha(0);
			// The selected marker gets the large icon but alpha 0, so only the finger view drawn
			// over it is seen.
			m = ((MarkerHandle)markers.get(selected - 1));
			lastPoint = m.getPosition(); //preserve the car pos, to see if it changed on clearselection()
		}
		else
		{
			((MarkerHandle)midMarkers.get(-ndx - 1)).setIcon(BitmapDescriptors.fromBitmap(createMarkerBitmap(true, false)));
			((MarkerHandle)midMarkers.get(-selected - 1)).setAlpha(0);
			m = ((MarkerHandle)midMarkers.get(-selected - 1));
		}
		//show the finger view on top of the marker
		removeAllViews();
		// Needs setMap to have run. The finger's top edge is placed at the marker's screen point
		// and centred across it. Example: a finger 80 px wide over a marker at x 300 gives
		// leftMargin 260.
		ProjectionHolder proj = map.getProjection();
		LatLng position = m.getPosition();
		Point fingerpos;
		try
		{
			fingerpos = (Point)ObjectWrapperUtil.unwrap(((ProjectionApi)proj.delegate).toScreenLocation(position));
		}
		catch (RemoteException e)
		{
			throw new RuntimeRemoteException(e);
		}
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)finger.getLayoutParams();
		layoutParams.leftMargin = fingerpos.x - layoutParams.width / 2; //center it
		layoutParams.topMargin = fingerpos.y;
		finger.setLayoutParams(layoutParams);
		addView(finger);
		
		try
		{
			// The info window is drawn through the adapter set in setMap.
			m.delegate.showInfoWindow();
		}
		catch (RemoteException e)
		{
			throw new RuntimeRemoteException(e);
		}
		
		if (listener != null)
			listener.updateDistance();
	}
	
	/**
	 * returns index of selected point, -1: no point is selected, 0 based
	 */
	@Override
	public int getSelectedIndex()
	{
		// A selected midpoint also gives -1, since only positive values map to points.
		if (selected > 0)
			return selected - 1;
		else
			return -1;
	}
	
	/**
	 * insert a point in midpoint index (marker position)
	 */
	public final int insertMidpoint(int ndx)
	{
		// Needs two points and a valid midpoint index; -1 tells callers such as MidpointAction
		// that nothing changed.
		if (getCount() < 2 || ndx < 0 || ndx >= midMarkers.size())
			return -1;
		
		// True when the midpoint being converted is the selected one; it then stays selected under
		// its new point number.
		boolean mustSelectThisPoint = -ndx - 1 == selected;
		
		LatLng oldpoint = ((MarkerHandle)markers.get(ndx)).getPosition();
		LatLng midpoint = ((MarkerHandle)midMarkers.get(ndx)).getPosition();
		LatLng nextpoint = ((MarkerHandle)markers.get(ndx + 1)).getPosition();
		// The two new midpoints halve each side of the converted one: for A, M, B they are mid(A,
		// M) and mid(M, B).
		LatLng newpoint1 = midpoint(oldpoint, midpoint);
		LatLng newpoint2 = midpoint(midpoint, nextpoint);
		
		//turn this midpoint into a point marker
		((MarkerHandle)midMarkers.get(ndx)).setIcon(BitmapDescriptors.fromBitmap(createMarkerBitmap(mustSelectThisPoint, false)));
		((MarkerHandle)midMarkers.get(ndx)).setAlpha(mustSelectThisPoint ? 0 : .5f);
		
		//move it from mid to point markers
		MarkerHandle m = (MarkerHandle)midMarkers.remove(ndx); 
		// The same marker object becomes point index ndx + 1, so it keeps its map position and the
		// polyline vertex it already had.
		markers.add(ndx + 1, m);
		getPoints().add(ndx + 1, new RoutePoint(m.getPosition().latitude, m.getPosition().longitude));

		// Inserting newpoint2 and then newpoint1 at ndx leaves newpoint1 at ndx and newpoint2 at
		// ndx + 1.
		insertMarker(ndx, newpoint2, true);
		insertMarker(ndx, newpoint1, true);
		for (int i = ndx; i < markers.size(); i++)
			((MarkerHandle)markers.get(i)).setTitle(String.valueOf(i + 1));
		for (int i = 0; i < midMarkers.size(); i++)
			((MarkerHandle)midMarkers.get(i)).setTitle(String.valueOf(-1 - i));
		
		List<LatLng> points = getPolyPoints();
		// The higher index is added first so the lower one stays valid. Example ndx 0: A, M, B
		// becomes A, M, n2, B, then A, n1, M, n2, B, with M now point 1 at polyline index 2.
		points.add(ndx * 2 + 2, newpoint2);
		points.add(ndx * 2 + 1, newpoint1);
		polyline.setPoints(points);
		
		// Indices shifted. The converted midpoint becomes point ndx+1 (selected ndx+2), later
		// points move up one, and later midpoints move one further negative.
		// A move of the new point is undone with its insert, so an earlier point's lastPoint is
		// dropped.
		if (mustSelectThisPoint)
		{
			selected = ndx + 2;
			lastPoint = null;
		}
		else if ((ndx + 1) < selected)
			selected++;
		else if (selected < -ndx - 1)
			selected--;
		
		// Point index of the converted midpoint, which MidpointAction keeps for undo.
		return ndx + 1;
	}
	
	/**
	 *  remove point ndx (position) and adjust adjacent midpoints
	 */
	public final void removePoint(int ndx)
	{
		// Out-of-range indexes, including -1 from a refused midpoint insert, leave everything
		// unchanged.
		if (ndx < 0 || ndx >= getCount())
			return;
		
		if (getCount() == 0)
			return;
		
		// The selection is cleared before indexes shift, so no stale selected value survives and a
		// finished drag is pushed under its old index.
		clearSelection();
		getPoints().remove(ndx);
		((MarkerHandle)markers.remove(ndx)).remove();
		for (int i = 0; i < markers.size(); i++)
			((MarkerHandle)markers.get(i)).setTitle(String.valueOf(i + 1));
		
		List<LatLng> points = getPolyPoints(); 
		// Only the lone point was on the polyline, so removing vertex 0 empties it.
		if (getCount() == 0)
		{
			points.remove(0); 
		}
		else if (ndx <= 0)
		{
			((MarkerHandle)midMarkers.remove(0)).remove();

			// First point removed: drop its vertex and the midpoint after it.
			points.remove(0); 
			points.remove(0);
		}
		else if (ndx >= getCount()) //after deleting it, index is bigger than points count
		{
			//delete last midMarker
			((MarkerHandle)midMarkers.remove(midMarkers.size() - 1)).remove();
			
			// Last point removed: drop its vertex and the midpoint before it.
			points.remove(points.size() - 1);
			points.remove(points.size() - 1);
		}
		else
		{
			//delete both midMarkers next to the removed point
			((MarkerHandle)midMarkers.remove(ndx)).remove();
			((MarkerHandle)midMarkers.remove(ndx - 1)).remove();

			// Midpoint ndx is removed before ndx - 1 so the second index is unaffected. The
			// removed point's former neighbours are now markers ndx - 1 and ndx and get one new
			// midpoint.
			LatLng midpoint = midpoint(((MarkerHandle)markers.get(ndx - 1)).getPosition(), ((MarkerHandle)markers.get(ndx)).getPosition());
			insertMarker(ndx - 1, midpoint, true);

			// Example: removing B at 1 from A, m0, B, m1, C. The set at 1 puts mid(A, C) over m0,
			// then two removes at 2 drop B and m1, giving A, mid(A, C), C.
			points.set(ndx * 2 - 1, midpoint); 
			points.remove(ndx * 2); 
			points.remove(ndx * 2);
		}
		polyline.setPoints(points);
		
		for (int i = ndx; i < markers.size(); i++)
			((MarkerHandle)markers.get(i)).setTitle(String.valueOf(i + 1));
		for (int i = 0; i < midMarkers.size(); i++)
			((MarkerHandle)midMarkers.get(i)).setTitle(String.valueOf(-1 - i));
		if (listener != null)
			listener.updateDistance();
	}
	
	/**
	 * set the map (and the markers with the right options)
	 */
	public final void setMap(GoogleMapWrapper m)
	{
		// Tears down the previous map: its map objects and the click listeners set here are
		// cleared, and the finger view is dropped.
		if (map != null)
		{
			clearSelection();
			try
			{
				map.delegate.clear();
			}
			catch (RemoteException e)
			{
				throw new RuntimeRemoteException(e);
			}
			try
			{
				map.delegate.setOnMapLongClickListener(null);
			}
			catch (RemoteException e)
			{
				throw new RuntimeRemoteException(e);
			}
			map.setOnMarkerClickListener(null);
			try
			{
				map.delegate.setOnMapClickListener(null);
			}
			catch (RemoteException e)
			{
				throw new RuntimeRemoteException(e);
			}
			setOnTouchListener(null);
			finger = null;
		}
		if (m != null)
		{
			//create finger view
			finger = new View(getContext());
			// The finger is 40 by 70 dp, the same size as the selected-marker bitmap, and
			// MarkerDragListener handles dragging it. Example: density 2 gives 80 by 140 px.
			float density = getContext().getResources().getDisplayMetrics().density;
			finger.setLayoutParams(new RelativeLayout.LayoutParams((int)(40 * density), (int)(70 * density)));
			finger.setOnTouchListener(new MarkerDragListener(this));
			
			map = m;
			// Each new map starts with an empty route, empty marker lists, a black polyline of
			// width 4 and an empty undo stack.
			setPoints(new ArrayList());
			markers = new ArrayList();
			midMarkers = new ArrayList();
			PolylineOptions polylineOptions = new PolylineOptions();
			polylineOptions.width = 4f;
			polylineOptions.color = Color.BLACK;
			try
			{
				polyline = new PolylineHandle(map.delegate.addPolyline(polylineOptions));
			}
			catch (RemoteException e)
			{
				throw new RuntimeRemoteException(e);
			}
			undoStack = new UndoStack();

	        InfoWindowView view = new InfoWindowView(activity); 
	        try
	        {
	        	map.delegate.setInfoWindowAdapter(new InfoWindowAdapterWrapper(view));
	        }
	        catch (RemoteException e)
	        {
	        	throw new RuntimeRemoteException(e);
	        }
	        
	        GoogleMapWrapper.MapClickListener mapClickListener = new ClickHandler(this);
	        try
	        {
	        	map.delegate.setOnMapClickListener(new OnMapClickListener(mapClickListener));
	        }
	        catch (RemoteException e)
	        {
	        	throw new RuntimeRemoteException(e);
	        }
	        
	        GoogleMapWrapper.MapLongClickListener mapLongClickListener = new GoogleMapWrapper.MapLongClickListener(){};
	        try
	        {
	        	map.delegate.setOnMapLongClickListener(new MapLongClickAdapter(mapLongClickListener));
	        }
	        catch (RemoteException e)
	        {
	        	throw new RuntimeRemoteException(e);
	        }
	        
	        map.setOnMarkerClickListener(
	        	new GoogleMapWrapper.MarkerClickListener()
		        {
		        	@Override
		        	public final void onMarkerClick(MarkerHandle marker)
		        	{
		        		// A title that is not a number, or any exception inside select, is caught
		        		// and the click is ignored.
		        		try
		        		{
		        			String title;
		        			try
		        			{
		        				title = marker.delegate.getTitle();
		        			}
		        			catch (RemoteException e)
		        			{
		        				throw new RuntimeRemoteException(e);
		        			}
		        			select(Integer.parseInt(title)); //midpoint titles are negative
		        		}
		        		catch(Exception e) {}
		        	}
		        });
		}
	}
	
	@Override
	public LatLng getLatLongiSelected()
	{
		// Returns null when nothing is selected, when a midpoint is selected, or before setMap has
		// run.
		int ndx = getSelectedIndex();
		if (markers != null && markers.size() > 0 && map != null)
		{
			if (ndx >= 0 && ndx < markers.size())
				return ((MarkerHandle)markers.get(ndx)).getPosition();
		}
		return null;
	}

	/**
	 * moves the car
	 */
	public final void movePoint(int ndx, LatLng newpos)
	{
		// Indexes outside the route are ignored.
		if (ndx < 0 || ndx >= getCount())
			return;
		
		getPoints().get(ndx).latitude = newpos.latitude;
		getPoints().get(ndx).longitude = newpos.longitude;
		
		((MarkerHandle)markers.get(ndx)).setPosition(newpos);
		// With one point there are no midpoints, so the method returns before the polyline or the
		// listener is touched.
		if (getCount() == 1)
			return;

		List<LatLng> points = getPolyPoints(); 
		// Point ndx is polyline vertex 2 * ndx, and its midpoints are 2 * ndx - 1 and 2 * ndx + 1.
		// Example ndx 1: the point is at 2 and the midpoints at 1 and 3.
		points.set(ndx * 2, newpos); //reposition car at ndx * 2
		
		if (ndx == 0) //first
		{
			//based on car's next position
			LatLng midPoint = midpoint(newpos, ((MarkerHandle)markers.get(1)).getPosition());
			((MarkerHandle)midMarkers.get(0)).setPosition(midPoint);
			
			//move polyline's mid position after the first 
			points.set(1, midPoint);
		}
		else if (ndx == getCount() - 1) //last
		{
			//based on car's prev position
			LatLng midPoint = midpoint(((MarkerHandle)markers.get(getCount() - 2)).getPosition(), newpos);
			((MarkerHandle)midMarkers.get(midMarkers.size() - 1)).setPosition(midPoint);
			
			//move polyline's mid position just before the car position
			points.set(ndx * 2 - 1, midPoint);
		}
		else
		{
			//based on car's pre and next position
			LatLng newpoint1 = midpoint(((MarkerHandle)markers.get(ndx - 1)).getPosition(), newpos);
			// Midpoints ndx - 1 and ndx sit on either side of this point in midMarkers.
			LatLng newpoint2 = midpoint(newpos, ((MarkerHandle)markers.get(ndx + 1)).getPosition());
			((MarkerHandle)midMarkers.get(ndx - 1)).setPosition(newpoint1);
			((MarkerHandle)midMarkers.get(ndx)).setPosition(newpoint2);
			
			//move polyline's mid positions 
			points.set(ndx * 2 - 1, newpoint1);
			points.set(ndx * 2 + 1, newpoint2);
		}
		polyline.setPoints(points);
		if (listener != null)
			listener.updateDistance();
	}

	/**
	 *  stores the view's position on screen
	 */
	@Override
	public final void onLayout(boolean changed, int l, int t, int r, int b)
	{
		super.onLayout(changed, l, t, r, b);

		// Screen offset of this view, stored each time layout runs.
		final int location[] = new int[2];
		this.getLocationOnScreen(location);
		fingerX = location[0];
		fingerY = location[1];
	}
    
    /**
     * Tip of the finger in this view's coordinates: its horizontal centre and top edge, the spot
     * select aligned with the marker. Example: leftMargin 260 and width 80 give x 300.
     */
    public Point getFinger() {
        return new Point(
            ((RelativeLayout.LayoutParams) finger.getLayoutParams()).leftMargin + finger.getLayoutParams().width / 2,
            ((RelativeLayout.LayoutParams) finger.getLayoutParams()).topMargin
        );
    }

	/**
	 * return a Bitmap containing The marker bitmap.
	 */
	public final Bitmap createMarkerBitmap(boolean isMain, boolean isMid)
	{
		// Three bitmaps scaled by density: selected 40 by 70 dp from ic_point_selected, point a 16
		// dp square from ic_point, and midpoint an 8 dp square. Example density 2: 80 by 140, 32
		// and 16 px.
		float density = getContext().getResources().getDisplayMetrics().density;
		
		if (isMain)
		{
			Bitmap bitmap = Bitmap.createBitmap(
				(int)(40 * density),
				(int)(70 * density),
				Bitmap.Config.ARGB_8888);
		    Canvas canvas = new Canvas(bitmap);
		    Drawable drawable = getContext().getResources().getDrawable(R.drawable.ic_point_selected);
		    drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
		    drawable.draw(canvas);
		    return bitmap;
		}
		else if (!isMid)
		{
			int side = (int)(16 * density);
			Bitmap bitmap = Bitmap.createBitmap(
				side,
				side,
				Bitmap.Config.ARGB_8888);
		    Canvas canvas = new Canvas(bitmap);
		    Drawable drawable = getContext().getResources().getDrawable(R.drawable.ic_point);
		    drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
		    drawable.draw(canvas);
		    return bitmap;
		}
		else
		{
			int side = (int)(8 * density);
			Bitmap bitmap = Bitmap.createBitmap(
				side,
				side,
				Bitmap.Config.ARGB_8888);
		    Canvas canvas = new Canvas(bitmap);
			Paint paint = new Paint();
			paint.setColor(Color.WHITE);
			paint.setStrokeWidth(4 * density);
			paint.setStyle(Paint.Style.FILL);
			// Filling and then stroking the same rectangle gives a white square with a black
			// border.
			canvas.drawRect(0, 0, bitmap.getWidth(), bitmap.getHeight(), paint);
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(Color.BLACK);
			canvas.drawRect(0, 0, bitmap.getWidth(), bitmap.getHeight(), paint);
	
		    return bitmap;
		}
	}
	
	@Override
	public void setDataChangeListener(DataChangeListener l)
	{
		listener = l;
	}
}
