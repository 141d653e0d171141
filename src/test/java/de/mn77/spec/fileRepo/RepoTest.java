/*
 * Exercises the three layers of the file repository against a fresh directory tree. L1 handles
 * directories explicitly, and L2 creates and removes directories on its own. L3 adds named groups
 * stored as underscore-prefixed folders. Each test makes files outside the repo with quelle and
 * adds them by copy or move. After each batch of operations it compares the whole tree under root
 * with baum.
 */
package de.mn77.spec.fileRepo;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.mn77.base.error.Err_FileSys;
import de.mn77.base.error.Err_Runtime;
import de.mn77.base.sys.file.I_Directory;
import de.mn77.base.sys.file.I_File;
import de.mn77.base.sys.file.MDir;
import de.mn77.base.sys.file.MFile;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RepoTest {

	/**
	 * The empty path array addresses the repository root itself.
	 */
	private static final String[] ROOT = new String[0];

	@TempDir
	Path temp;
	Path root;

	@BeforeEach
	void anlegen() throws Exception {
		// Each test gets a new root under the temp directory, so the source files made by quelle
		// stay outside the repository.
		this.root = Files.createDirectory( this.temp.resolve( "repo" ) );
	}

	private MFile quelle( final String name ) throws Exception {
		// The file content equals its name, which keeps copies distinguishable.
		return new MFile( Files.writeString( this.temp.resolve( name ), name ).toString() );
	}

	private List<String> baum() throws Exception {
		try( Stream<Path> s = Files.walk( this.root ) ) {
			// Lists every path below root relative to it and sorted, without root itself.
			// Directories and files both appear.
			return s.filter( p -> !p.equals( this.root ) ).map( p -> this.root.relativize( p ).toString() ).sorted().collect( Collectors.toList() );
		}
	}

	private static List<String> namen( final Iterable<? extends I_Directory> dirs ) {
		final List<String> result = new ArrayList<>();
		// Keeps only the last name of each directory's absolute path.
		dirs.forEach( d -> result.add( Path.of( d.getPathAbsolute() ).getFileName().toString() ) );
		return result;
	}

	@Test
	void l1() throws Exception {
		final L1_RepoManager l1 = new L1_RepoManager();
		l1.setRoot( new MDir( this.root.toString() ) );
		// L1 needs each parent to exist, so "a" is created before "b" inside it.
		l1.dirNew( ROOT, "a" );
		l1.dirNew( new String[]{ "a" }, "b" );
		l1.dirNew( ROOT, "x" );
		l1.dirRename( ROOT, "x", "y" );
		l1.fileAddCopy( this.quelle( "f1" ), new String[]{ "a", "b" } );
		final MFile f2 = this.quelle( "f2" );
		// Moving, unlike copying, removes the source file.
		l1.fileAddMove( f2, ROOT );
		assertFalse( Files.exists( this.temp.resolve( "f2" ) ) );
		l1.fileRename( new String[]{ "a", "b" }, "f1", "g1" );
		assertEquals( List.of( "a", "a/b", "a/b/g1", "f2", "y" ), this.baum() );

		final I_File g1 = l1.getFile( new String[]{ "a", "b" }, "g1" );
		// For a file, both methods give the chain of directories from root to its parent. For a
		// directory, the chain includes the directory itself.
		assertArrayEquals( new String[]{ "a", "b" }, l1.getDirNamesRelative( g1 ) );
		assertArrayEquals( new String[]{ "a", "b" }, l1.getDirsRelative( g1 ) );
		assertArrayEquals( new String[]{ "a" }, l1.getDirNamesRelative( l1.getDir( "a" ) ) );
		final I_File f2repo = l1.getFile( ROOT, "f2" );
		// A file directly in root has an empty path.
		assertArrayEquals( ROOT, l1.getDirNamesRelative( f2repo ) );
		assertArrayEquals( ROOT, l1.getDirsRelative( f2repo ) );
		assertTrue( l1.isInRoot( g1 ) );
		assertFalse( l1.isInRoot( new MFile( this.temp.resolve( "f1" ).toString() ) ) );

		l1.fileDelete( ROOT, "f2" );
		l1.dirDelete( ROOT, "y" );
		assertEquals( List.of( "a", "a/b", "a/b/g1" ), this.baum() );
		// A missing directory, or a directory passed as a file name, raises Err_FileSys.
		assertThrows( Err_FileSys.class, () -> l1.getDir( "a", "fehlt" ) );
		assertThrows( Err_FileSys.class, () -> l1.fileDelete( new String[]{ "a" }, "b" ) );
	}

	@Test
	void l2() throws Exception {
		final L2_RepoManagerAuto l2 = new L2_RepoManagerAuto();
		l2.setRoot( new MDir( this.root.toString() ) );
		// L2 creates the missing parents p, q and r by itself.
		l2.fileAddCopy( this.quelle( "f1" ), new String[]{ "p", "q", "r" } );
		l2.fileAddMove( this.quelle( "f2" ), new String[]{ "p", "s" } );
		assertEquals( List.of( "p", "p/q", "p/q/r", "p/q/r/f1", "p/s", "p/s/f2" ), this.baum() );

		final I_File f1 = l2.getFile( new String[]{ "p", "q", "r" }, "f1" );
		// Moving a file to the directory it is already in reports false. A real move reports true,
		// and the same I_File then gives its new path.
		assertFalse( l2.fileMove( f1, new String[]{ "p", "q", "r" } ) );
		assertTrue( l2.fileMove( f1, new String[]{ "t" } ) );
		assertArrayEquals( new String[]{ "t" }, l2.getRelativePath( f1 ) );
		final I_File f2 = l2.fileMove( new String[]{ "p", "s" }, "f2", new String[]{ "u", "v" } );
		assertEquals( this.root.resolve( "u/v/f2" ).toString(), f2.getPathAbsolute() );
		// Directories emptied by the moves, p and everything below it, are removed automatically.
		assertEquals( List.of( "t", "t/f1", "u", "u/v", "u/v/f2" ), this.baum() );

		final List<String> scan = new ArrayList<>();
		for( final R_ScanResult r : l2.scanFilesRecursive() )
			scan.add( String.join( "/", r.relPath() ) + ":" + r.file().getName() );
		// The scan yields each file with its relative directory path, in this order.
		assertEquals( List.of( "t:f1", "u/v:f2" ), scan );

		l2.fileDelete( new String[]{ "u", "v" }, "f2" );
		l2.fileDelete( new String[]{ "t" }, "f1" );
		// Deleting the last files removes the now-empty directories but keeps root.
		assertEquals( List.of(), this.baum() );
		assertTrue( Files.isDirectory( this.root ) );
	}

	@Test
	void l3() throws Exception {
		final L3_RepoManagerGroups l3 = new L3_RepoManagerGroups();
		l3.setRoot( new MDir( this.root.toString() ) );
		l3.fileAddCopy( this.quelle( "f1" ), new String[]{ "a" }, "x" );
		// A null group puts the file straight into the directory, while group x becomes the folder
		// _x.
		l3.fileAddMove( this.quelle( "f2" ), new String[]{ "a", "b" }, null );
		assertEquals( List.of( "a", "a/_x", "a/_x/f1", "a/b", "a/b/f2" ), this.baum() );
		// Groups and ordinary directories are listed apart, told apart by the underscore.
		assertEquals( List.of( "_x" ), namen( l3.getGroups( new String[]{ "a" } ) ) );
		assertEquals( List.of( "b" ), namen( l3.getDirs( new String[]{ "a" } ) ) );
		assertEquals( 1, l3.getFiles( new String[]{ "a" }, "x" ).size() );
		assertEquals( "f1", l3.getFile( new String[]{ "a" }, "x", "f1" ).getName() );

		l3.fileRename( new String[]{ "a" }, "x", "f1", "h" );
		// Moves h from group x to group y in the same directory. The emptied _x is gone in the
		// tree checked below.
		l3.dateiMove( new String[]{ "a" }, "x", "h", new String[]{ "a" }, "y" );
		l3.groupRename( new String[]{ "a" }, "y", "z" );
		assertEquals( List.of( "a", "a/_z", "a/_z/h", "a/b", "a/b/f2" ), this.baum() );
		l3.fileDelete( new String[]{ "a" }, "z", "h" );
		// Removing the only file of group z also removes its folder.
		assertEquals( List.of( "a", "a/b", "a/b/f2" ), this.baum() );
		// An empty group name is rejected.
		assertThrows( Err_Runtime.class, () -> l3.getFiles( new String[]{ "a" }, "" ) );
	}

}
